// Stand-in for the host's account (user info) service. The read-duration code only creates it.
package user;

public class IUserInfoServiceImpl {

    public IUserInfoServiceImpl() {
    }
}
