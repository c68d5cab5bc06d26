// Stand-in for the ads SDK's IVideoController: a video controller passed across a binder.
package unnamed;

import android.os.IInterface;

public interface RemoteVideoController extends IInterface {
}
