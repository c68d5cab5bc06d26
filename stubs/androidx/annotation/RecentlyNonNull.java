// Stand-in for the SDK's androidx.annotation.RecentlyNonNull (in android.jar's stubs, in no
// served androidx artifact): marks a value that is never null.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
