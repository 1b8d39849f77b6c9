// Stand-in for the host account SDK's statistics config (novel.login.StatsConfig).
package novel.login;

public class StatsConfig {
}
