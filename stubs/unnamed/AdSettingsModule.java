// Stand-in for the ads SDK's settings module passed to AdSettingsProvider; nothing reads its
// members.
package unnamed;

public class AdSettingsModule {
}
