// Stand-in for the repackaged HTTP library's request task (request.RequestTask): the running request
// its callbacks are told about; the callers only hand it on.
package request;

public class RequestTask {
}
