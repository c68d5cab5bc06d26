// Stand-in for the ads SDK's IAttributionInfo: the ad's attribution text and entries.
package unnamed;

import java.util.List;

public interface AttributionInfo {
    String getText();

    List<Attribution> getAttributions();
}
