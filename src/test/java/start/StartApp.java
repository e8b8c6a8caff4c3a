package start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.di.WallpaperApiRule;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import feeditems.WallpaperGroupItem;
import telmeto.MainActivity;
import telmeto.feed.FeedAdapter;
import telmeto.feed.root.RootFeedFragment;
import telmeto.feed.root.RootFeedViewModel;
import telmeto.wallpapers.network.WallpaperApiClient;
import wallpaperapi.WallpaperApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not part of the test run: launches the app as the launcher does
 * (MainApplication, then MainActivity from the MAIN/LAUNCHER intent, created through resumed),
 * saves a PNG of the window under target/ and writes what the screen shows beside it (.txt). The
 * wallpaper API is the stand-in server (stubs/wallpaperapi) on a free port of this machine. With
 * -Dstart.image=FILE the activity starts from that image shared to the app (ACTION_SEND) instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // the wallpaper API: the stand-in server on this machine, serving stubs/wallpaperapi/data
        WallpaperApiServer server = new WallpaperApiServer(new File("stubs/wallpaperapi/data"), 0).start();
        System.setProperty(WallpaperApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        // the remote config: the stand-in serves this file's values (the feature tiers)
        System.setProperty(FirebaseRemoteConfig.SOURCE_FILE_PROPERTY, WallpaperApiRule.REMOTE_CONFIG);
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws IOException {
        // the device is online (Robolectric's default network has no internet capability)
        WallpaperApiRule.online();
        String image = System.getProperty("start.image", "");
        Intent intent;
        String name;
        if (image.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            name = "start";
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image).getAbsoluteFile()));
            name = "start-shared-image";
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();

        View root = activity.getWindow().getDecorView();
        File png = save(root, name);

        StringBuilder screen = new StringBuilder();
        screen.append("Window saved to ").append(png).append('\n');
        screen.append("Destination: ").append(activity.getNavController().getCurrentDestination()).append('\n');
        screen.append("Fragments:\n");
        describeFragments(activity.getSupportFragmentManager(), "  ", screen);
        screen.append("Views:\n");
        describeViews(root, "  ", screen);
        // then pull to refresh, as the user does: the catalogue comes from the wallpaper API
        SwipeRefreshLayout swipe = find(root, SwipeRefreshLayout.class);
        if (swipe != null) {
            // the design tiles, scrolled to as the user does, before and after the refresh
            scrollToTiles(root);
            screen.append("Bundled tiles saved to ").append(save(root, name + "-bundled-tiles")).append('\n');
            find(root, RecyclerView.class).scrollToPosition(0);
            settle();
            try {
                java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            settle();
            screen.append("Pull to refresh: ").append(refreshState(activity.getSupportFragmentManager())).append('\n');
            screen.append("After pull to refresh, the feed:\n");
            describeViews(find(root, RecyclerView.class), "  ", screen);
            scrollToTiles(root);
            screen.append("Refreshed tiles saved to ").append(save(root, name + "-refreshed-tiles")).append('\n');
        }
        System.out.println(screen);
        try (FileOutputStream out = new FileOutputStream(new File("target/" + name + ".txt"))) {
            out.write(screen.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** Scrolls the root feed's list to its first design tile, as the user does. */
    private static void scrollToTiles(View root) {
        RecyclerView list = find(root, RecyclerView.class);
        if (list != null && list.getAdapter() instanceof FeedAdapter) {
            List<?> items = ((FeedAdapter) list.getAdapter()).getDiffer().getCurrentList();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof WallpaperGroupItem) {
                    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    settle();
                    break;
                }
            }
        }
    }

    /** Saves the window as target/NAME.png. */
    private static File save(View root, String name) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The root feed's refresh result (null: no root feed shown). */
    private static Object refreshState(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof RootFeedFragment) {
                return new ViewModelProvider(fragment).get(RootFeedViewModel.class).getRefreshState().getValue();
            }
            Object state = refreshState(fragment.getChildFragmentManager());
            if (state != null) {
                return state;
            }
        }
        return null;
    }

    /** Lets the main looper and the background loads run for a few seconds, as the clock runs. */
    private static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void describeFragments(FragmentManager manager, String indent, StringBuilder out) {
        for (Fragment fragment : manager.getFragments()) {
            out.append(indent).append(fragment.getClass().getName())
                    .append(fragment.isResumed() ? " (resumed)" : "").append('\n');
            describeFragments(fragment.getChildFragmentManager(), indent + "  ", out);
        }
    }

    private static void describeViews(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(" ").append(view.getWidth()).append('x').append(view.getHeight()).append('\n');
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FeedAdapter) {
            for (Object item : ((FeedAdapter) ((RecyclerView) view).getAdapter()).getDiffer().getCurrentList()) {
                out.append(indent).append("- item ").append(item).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describeViews(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
