package com.app.smt.apptyp;

import com.app.smt.db.RecorderContentProvider;

import org.robolectric.Robolectric;

/**
 * The application under Robolectric (which uses a Test-prefixed application class where one exists):
 * like Android, it creates the manifest's content provider before the application's onCreate, since
 * control.DatabaseSQL relies on the system-created instance.
 */
public class TestTjbApp extends TjbApp {

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(RecorderContentProvider.class, "com.app.smt.forg.database");
        super.onCreate();
    }
}
