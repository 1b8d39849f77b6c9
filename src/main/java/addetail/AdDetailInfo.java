package addetail;

/**
 * Ad detail listener handed to the horizontal-video ad player beside its player callback.
 */
public interface AdDetailInfo {
}
