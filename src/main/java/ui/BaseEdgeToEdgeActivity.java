/*
 * Activity base that, after each of the three setContentView overloads, colours the root content
 * view and passes it to preserveInsetPadding. Subclasses tune that step through two public hooks:
 * one turns it off, the other picks the colour. It also wraps its AppCompat delegate in a
 * BaseContextWrappingDelegate and passes every configuration context through
 * LocaleContexts.wrapWithUsLocale.
 */
package ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.BaseContextWrappingDelegate;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.resource.ColorIds;

import app.geo.LocaleContexts;

import app.ui.util2.InsetsPaddingKt;

public abstract class BaseEdgeToEdgeActivity extends AppCompatActivity {

    private AppCompatDelegate delegate = null;

    // Runs after every setContentView; only acts when enabled and on API 35 and above.
    private void applyEdgeToEdge() {
        if (!isEdgeToEdgeEnabled()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
            return;

        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.setBackgroundColor(getContentBackgroundColor());
        InsetsPaddingKt.preserveInsetPadding(contentView);
    }

    /**
     * Default true; a subclass returning false leaves the content view untouched.
     */
    public boolean isEdgeToEdgeEnabled() {
        return true;
    }

    /**
     * Resolved against this activity on each call, so the current theme and configuration decide
     * the value.
     */
    public int getContentBackgroundColor() {
        return ContextCompat.getColor(this, ColorIds.CONTENT_BACKGROUND);
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The superclass call must come first so the content view exists when applyEdgeToEdge
        // looks it up.
        super.setContentView(view, params);
        applyEdgeToEdge();
    }

    @Override public void setContentView(View view) {
        super.setContentView(view);
        applyEdgeToEdge();
    }

    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyEdgeToEdge();
    }

    // The default delegate is wrapped once and reused afterwards.
    @Override public AppCompatDelegate getDelegate() {
        // Without the cached field, each call would build a new wrapper around the superclass
        // delegate.
        if (delegate == null)
            delegate = new BaseContextWrappingDelegate(super.getDelegate());
        return delegate;
    }

    @Override public Context createConfigurationContext(Configuration overrideConfiguration) {
        return LocaleContexts.wrapWithUsLocale(super.createConfigurationContext(overrideConfiguration));
    }

}
