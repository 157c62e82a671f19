/*
 * Finds every generated view binding class under the test classpath and calls its static
 * inflate(LayoutInflater, ViewGroup, boolean) through reflection, using a themed activity's
 * inflater. Failures are collected instead of ending the loop, each printed with its stack trace,
 * so one run reports every layout that fails.
 */
package com.talmero.emerald;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Inflates every view binding's layout with the app theme, as an activity would. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    private static final String PACKAGE = "com.talmero.emerald.databinding";

    @Test
    public void everyBindingInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The package is located as a directory through the class loader, so the binding classes
        // must sit in a directory, not in a jar.
        File dir = new File(R.class.getClassLoader().getResource(PACKAGE.replace('.', '/')).toURI());
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class"));
        // Sorting fixes the order of the loop and of the failure list, which File.list leaves
        // unspecified.
        Arrays.sort(names);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            String className = PACKAGE + "." + name.substring(0, name.length() - ".class".length());
            try {
                Class.forName(className)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
            } catch (Throwable t) {
                StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                System.err.println(className + ": " + trace);
                // Keeps the simple class name only, so com.talmero.emerald.databinding.FooBinding
                // is listed as FooBinding.
                failures.add(className.substring(PACKAGE.length() + 1));
            }
        }
        // The count catches a scan that finds fewer bindings than expected, and comparing the
        // failures as a string prints their names when any fail.
        assertEquals(254, names.length);
        assertEquals("[]", failures.toString());
    }
}
