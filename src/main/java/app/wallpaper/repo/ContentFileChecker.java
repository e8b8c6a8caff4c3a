/*
 * Checks whether a URI string can be opened for reading through the app's content resolver, and
 * reports false on any failure instead of throwing.
 */
package app.wallpaper.repo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public final class ContentFileChecker implements FileChecker {
	public final kotlin.Lazy contentResolver;

	public ContentFileChecker(Context appContext) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "context");
		// The resolver is fetched on the first exists call, not at construction.
		this.contentResolver = kotlin.LazyKt.lazy(() -> appContext.getContentResolver());
	}

	@Override
	public boolean exists(String path) {
		boolean found = false;
		try {
			ContentResolver contentResolver = (ContentResolver)this.contentResolver.getValue();
			// A missing file throws FileNotFoundException, which the empty catch turns into false.
			ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(Uri.parse(path), "r");
			boolean opened = openFileDescriptor != null;
			// The descriptor is closed right after the null test, so the check keeps no file open.
			kotlin.io.CloseableKt.closeFinally(openFileDescriptor, null);
			found = opened;
		} catch (Exception unused) {
		}
		return found;
	}
}
