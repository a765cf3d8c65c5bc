package isko.device;

import android.app.Activity;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.DefaultTaskExecutor;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone: plays the host that runs the app under Robolectric. It sets up the
 * content providers that a device would create from the manifest, launches the launcher activity,
 * starts the activities the app asks for and finishes those it finishes (handing results back),
 * and lets a user (or a test) read the screen's texts and tap, type, go up or back. Used by the
 * README's start (Start) and by the tests.
 */
public class Device {

    /** Background, database and main-thread RxJava work not yet run: the app is busy while above zero. */
    private static final AtomicInteger PENDING = new AtomicInteger();

    private final Application app = RuntimeEnvironment.getApplication();
    /** The task's activities, top first, each with the intent it was started by. */
    private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Set<ActivityController<? extends Activity>> forResult = new HashSet<>();
    private int toastsSeen;
    /** The class names of the activities started so far, in order. */
    public final List<String> started = new ArrayList<>();

    public Device() {
        PENDING.set(0);
        RxJavaPlugins.setScheduleHandler(Device::counted);
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable run) {
                super.executeOnDiskIO(counted(run));
            }
        });
        Robolectric.setupContentProvider(PicassoProvider.class, "net.zalrorex.isko.com.squareup.picasso");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "net.zalrorex.isko.FacebookInitProvider");
    }

    private static Runnable counted(Runnable run) {
        PENDING.incrementAndGet();
        return () -> {
            try {
                run.run();
            } finally {
                PENDING.decrementAndGet();
            }
        };
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Device launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Device start(Intent intent) {
        push(intent, null);
        return settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.getFirst().get();
    }

    /** The top activity's simple class name. */
    public String screenName() {
        return top() == null ? "" : top().getClass().getSimpleName();
    }

    /**
     * The texts on screen: the top activity's views, then its dialogs; EditTexts as [hint: text]
     * with their error, images by their description in () or, lacking one, by their size; the
     * toasts shown since the last call.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("== ").append(screenName()).append(" ==\n");
        for (View root : roots()) {
            dump(root, out);
        }
        Toolbar toolbar = find(Toolbar.class);
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                out.append("menu: ").append(menu.getItem(i).getTitle()).append('\n');
            }
        }
        for (String toast : newToasts()) {
            out.append("toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    /** Taps the n-th (from 1) view on screen showing label, dialogs first. */
    public Device tap(String label, int n) {
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            collect(root, label, found);
            found.removeIf(view -> clickable(view) == null);
            if (found.size() >= n) {
                clickable(found.get(n - 1)).performClick();
                return settle();
            }
        }
        throw new IllegalStateException("Nothing to tap shows \"" + label + "\" on\n" + screen());
    }

    public Device tap(String label) {
        return tap(label, 1);
    }

    /** Types text into the field whose hint is hint. */
    public Device type(String hint, String text) {
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            collect(root, hint, found);
            for (View view : found) {
                if (view instanceof EditText) {
                    ((EditText) view).setText(text);
                    return settle();
                }
            }
        }
        throw new IllegalStateException("No field \"" + hint + "\" on\n" + screen());
    }

    /** Picks the item titled title from the toolbar's menu. */
    public Device menu(String title) {
        Menu menu = find(Toolbar.class).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return settle();
            }
        }
        throw new IllegalStateException("No menu item " + title);
    }

    /**
     * The toolbar's Up button. As the system does for navigateUpTo, the activities above the
     * parent activity are finished, or the parent is started when it is not in the task.
     */
    public Device up() {
        String parent = NavUtils.getParentActivityName(top());
        tap(String.valueOf(find(Toolbar.class).getNavigationContentDescription()));
        if (parent == null) {
            return this;
        }
        if (stack.stream().noneMatch(controller -> controller.get().getClass().getName().equals(parent))) {
            return start(new Intent().setClassName(app, parent));
        }
        while (!stack.getFirst().get().getClass().getName().equals(parent)) {
            stack.getFirst().get().finish();
            followActivities();
        }
        return settle();
    }

    public Device back() {
        top().onBackPressed();
        return settle();
    }

    /** Lets time pass on the device's clock. */
    public Device waitFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        return settle();
    }

    /** The first view of type on screen, dialogs first, or null. */
    public <T extends View> T find(Class<T> type) {
        for (View root : roots()) {
            T found = find(root, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the app's RxJava work is done and nothing is left to run, then
     * starts the activities asked for and removes the finished ones.
     */
    public Device settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = PENDING.get() > 0 | followActivities();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 5 : 30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ActivityController<? extends Activity> from = stack.isEmpty() ? null : stack.getFirst();
            ShadowActivity.IntentForResult request = from == null ? null
                    : shadowOf(from.get()).getNextStartedActivityForResult();
            push(next, from);
            if (request != null && request.requestCode >= 0) {
                forResult.add(stack.getFirst());
            }
            changed = true;
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                int index = stack.indexOf(controller);
                stack.remove(controller);
                if (!stopped.remove(controller)) {
                    controller.pause().stop();
                }
                controller.destroy();
                if (forResult.remove(controller) && index < stack.size()) {
                    Activity below = stack.get(index).get();
                    shadowOf(below).receiveResult(controller.getIntent(),
                            shadowOf(controller.get()).getResultCode(),
                            shadowOf(controller.get()).getResultIntent());
                }
                changed = true;
            }
        }
        if (!stack.isEmpty() && stopped.remove(stack.getFirst())) {
            stack.getFirst().restart().resume();
            showWindow(stack.getFirst(), View.VISIBLE);
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, ActivityController<? extends Activity> from) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            if (from != null && !from.get().isFinishing()) {
                from.pause().stop();
                showWindow(from, View.GONE);
                stopped.add(from);
            }
            started.add(type.getName());
            stack.addFirst(Robolectric.buildActivity(type, intent).setup());
            showWindow(stack.getFirst(), View.VISIBLE);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric leaves every window's visibility GONE; a phone shows the top one. */
    private static void showWindow(ActivityController<? extends Activity> controller, int visibility) {
        controller.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(visibility);
    }

    private List<String> newToasts() {
        List<String> shown = new ArrayList<>();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            shown.add(ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        return shown;
    }

    /** The top activity's window, then the windows of its dialogs. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top == null) {
            return roots;
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != top.getWindow().getDecorView() && activityOf(root.getContext()) == top
                    && root.isShown()) {
                roots.add(0, root);
            }
        }
        roots.add(top.getWindow().getDecorView());
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view, or the nearest view holding it, that reacts to a click; or null. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view.hasOnClickListeners() ? view : null;
    }

    private static String label(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        CharSequence description = view.getContentDescription();
        return description == null ? "" : description.toString();
    }

    private static void collect(View view, String label, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (label.equals(label(view))
                || view instanceof EditText && label.contentEquals(String.valueOf(((EditText) view).getHint()))) {
            found.add(view);
        }
        for (View child : children(view)) {
            collect(child, label, found);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (View child : children(view)) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String label = label(view);
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append('[').append(field.getHint()).append(": ").append(label).append(']');
            if (field.getError() != null) {
                out.append(" ! ").append(field.getError());
            }
            out.append('\n');
        } else if (view instanceof RatingBar) {
            out.append("rating: ").append(((RatingBar) view).getRating()).append('\n');
        } else if (!label.isEmpty()) {
            out.append(view instanceof ImageView ? "(" + label + ")" : label).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable image = ((ImageView) view).getDrawable();
            out.append("(image ").append(image.getIntrinsicWidth()).append('x')
                    .append(image.getIntrinsicHeight()).append(")\n");
        }
        for (View child : children(view)) {
            dump(child, out);
        }
    }

    /** A ViewGroup's children; of a ViewPager only the current page. */
    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        if (!(view instanceof ViewGroup)) {
            return children;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(group instanceof ViewPager) || pagePosition(child) == ((ViewPager) group).getCurrentItem()) {
                children.add(child);
            }
        }
        return children;
    }

    private static int pagePosition(View page) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(page.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
