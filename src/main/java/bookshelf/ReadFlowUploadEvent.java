package bookshelf;

/**
 * Posted when the read durations were uploaded; the shelf refreshes its welfare head.
 */
public class ReadFlowUploadEvent {
}
