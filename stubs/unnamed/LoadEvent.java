// Stand-in for the ads SDK's load request details a Loader is given; nothing reads its members.
package unnamed;

public class LoadEvent {
}
