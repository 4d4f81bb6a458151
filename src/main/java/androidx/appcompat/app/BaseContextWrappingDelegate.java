/*
 * Decorates an existing AppCompatDelegate. Every overridden method except attachBaseContext2 hands
 * its arguments to the same method on superDelegate and returns that method's result, if it has
 * one, unchanged. attachBaseContext2 instead passes the returned context through
 * LocaleContexts.wrapWithUsLocale. State such as the action bar, the content view and the night
 * mode lives in the wrapped delegate, and this class holds only the reference to it.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import app.geo.LocaleContexts;

/**
 * The delegate of BaseEdgeToEdgeActivity: forwards everything to AppCompat's own delegate and wraps the base
 * context it attaches the same way the activity wraps its configuration contexts. It lives in AppCompat's
 * package because AppCompatDelegate's constructor is package-private.
 */
public class BaseContextWrappingDelegate extends AppCompatDelegate {
    /**
     * The delegate that every call goes to. It is set once in the constructor and never replaced.
     */
    private final AppCompatDelegate superDelegate;

    public BaseContextWrappingDelegate(AppCompatDelegate superDelegate) {
        this.superDelegate = superDelegate;
    }

    /**
     * Order matters here: the inner delegate processes the context first, and wrapWithUsLocale is
     * applied to what it returns. The host therefore receives the wrapped context.
     */
    @Override public Context attachBaseContext2(Context context) {
        return LocaleContexts.wrapWithUsLocale(superDelegate.attachBaseContext2(context));
    }

    @Override public ActionBar getSupportActionBar() { return superDelegate.getSupportActionBar(); }
    @Override public void setSupportActionBar(Toolbar toolbar) { superDelegate.setSupportActionBar(toolbar); }
    @Override public MenuInflater getMenuInflater() { return superDelegate.getMenuInflater(); }
    /**
     * Lifecycle hooks from here on forward with no added logic, so the inner delegate sees each
     * call exactly once.
     */
    @Override public void onCreate(Bundle savedInstanceState) { superDelegate.onCreate(savedInstanceState); }
    @Override public void onPostCreate(Bundle savedInstanceState) { superDelegate.onPostCreate(savedInstanceState); }
    @Override public void onConfigurationChanged(Configuration newConfig) { superDelegate.onConfigurationChanged(newConfig); }
    @Override public void onStart() { superDelegate.onStart(); }
    @Override public void onStop() { superDelegate.onStop(); }
    @Override public void onPostResume() { superDelegate.onPostResume(); }
    @Override public void setTheme(int themeResId) { superDelegate.setTheme(themeResId); }
    /**
     * T is inferred at the call site, so a mismatched view type fails where the result is
     * assigned, not here.
     */
    @Override public <T extends View> T findViewById(int id) { return superDelegate.findViewById(id); }
    @Override public void setContentView(View v) { superDelegate.setContentView(v); }
    @Override public void setContentView(int resId) { superDelegate.setContentView(resId); }
    @Override public void setContentView(View v, ViewGroup.LayoutParams lp) { superDelegate.setContentView(v, lp); }
    @Override public void addContentView(View v, ViewGroup.LayoutParams lp) { superDelegate.addContentView(v, lp); }
    @Override public void setTitle(CharSequence title) { superDelegate.setTitle(title); }
    @Override public void invalidateOptionsMenu() { superDelegate.invalidateOptionsMenu(); }
    @Override public void onDestroy() { superDelegate.onDestroy(); }
    @Override public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() { return superDelegate.getDrawerToggleDelegate(); }
    @Override public boolean requestWindowFeature(int featureId) { return superDelegate.requestWindowFeature(featureId); }
    @Override public boolean hasWindowFeature(int featureId) { return superDelegate.hasWindowFeature(featureId); }
    @Override public ActionMode startSupportActionMode(ActionMode.Callback callback) { return superDelegate.startSupportActionMode(callback); }
    /**
     * installViewFactory and createView must reach the inner delegate so AppCompat can inflate its
     * own widget versions. Both pass through unchanged.
     */
    @Override public void installViewFactory() { superDelegate.installViewFactory(); }
    @Override public View createView(View parent, String name, Context context, AttributeSet attrs) { return superDelegate.createView(parent, name, context, attrs); }
    @Override public void setHandleNativeActionModesEnabled(boolean enabled) { superDelegate.setHandleNativeActionModesEnabled(enabled); }
    @Override public boolean isHandleNativeActionModesEnabled() { return superDelegate.isHandleNativeActionModesEnabled(); }
    @Override public void onSaveInstanceState(Bundle outState) { superDelegate.onSaveInstanceState(outState); }
    /**
     * Day/night handling (applyDayNight, setLocalNightMode, getLocalNightMode) stays entirely in
     * the inner delegate. Nothing here alters the configuration it produces.
     */
    @Override public boolean applyDayNight() { return superDelegate.applyDayNight(); }
    @Override public void setLocalNightMode(int mode) { superDelegate.setLocalNightMode(mode); }
    @Override public int getLocalNightMode() { return superDelegate.getLocalNightMode(); }
    /**
     * Returns the inner delegate's context, not a wrapped one; only attachBaseContext2 applies the
     * locale wrapping.
     */
    @Override public Context getContextForDelegate() { return superDelegate.getContextForDelegate(); }
}
