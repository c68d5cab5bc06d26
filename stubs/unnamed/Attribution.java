// Stand-in for one entry of an ad's attribution list, as read from the remote IAttributionInfo;
// nothing reads its members.
package unnamed;

public class Attribution {
}
