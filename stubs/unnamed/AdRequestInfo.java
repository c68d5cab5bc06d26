// Stand-in for the ads SDK's request info an AdLoader loads for; nothing reads its members.
package unnamed;

public class AdRequestInfo {
}
