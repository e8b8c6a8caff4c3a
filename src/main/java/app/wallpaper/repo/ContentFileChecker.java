package app.wallpaper.repo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * A path counts as existing when it parses to a Uri that the content resolver opens for reading.
 */
public final class ContentFileChecker implements FileChecker {
	public final om.e_2 contentResolver;

	public ContentFileChecker(Context appContext) {
		gi.e_2.i(appContext, "context");
		this.contentResolver = ah.y6_2.C(() -> appContext.getContentResolver());
	}

	@Override
	public boolean exists(String path) {
		// Any exception, such as a missing file or an unparseable path, leaves this false.
		boolean found = false;
		try {
			ContentResolver contentResolver = (ContentResolver)this.contentResolver.getValue();
			ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(Uri.parse(path), "r");
			boolean opened = openFileDescriptor != null;
			yg.y4_2.b(openFileDescriptor, null);
			found = opened;
		} catch (Exception unused) {
		}
		return found;
	}
}
