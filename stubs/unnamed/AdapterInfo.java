// Stand-in for the ads SDK's mediation adapter info a Loader reports; nothing reads its members.
package unnamed;

public class AdapterInfo {
}
