// Stands in for the outside voice-ad SDK (com.xlx.speech): uploads the screenshot of a task.
package upload;

public class PictureUploader {
    public interface Callback {
    }
}
