// Replacement for ARouter's launcher (the real one scans dex files and starts screens through the
// old support library): init finds the @Route classes among the app's own compiled classes (the
// directory or jar that holds the Application's class), build(path) hands out a Postcard.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ARouter {

    static final String TAG = "ARouter";
    private static final String MARK = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, Class<?>> routes = new HashMap<>();
    private Application application;
    private boolean scanned;

    private ARouter() {
    }

    /**
     * Returns the instance even before init. ARouter's getInstance throws until init has run;
     * here, before init, find knows no route and getApplication gives null.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Application application) {
        INSTANCE.application = application;
        // A later init replaces the Application but never rescans. ARouter ignores a repeated init
        // altogether.
        if (INSTANCE.scanned) {
            return;
        }
        INSTANCE.scanned = true;
        ClassLoader loader = application.getClassLoader();
        String self = application.getClass().getName().replace('.', '/') + ".class";
        List<String> names = new ArrayList<>();
        try {
            URL url = loader.getResource(self);
            if (url == null) {
                Log.w(TAG, "no classes found for " + self);
                return;
            }
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (marked(readAll(in))) {
                                    names.add(entry.getName());
                                }
                            }
                        }
                    }
                }
            } else {
                String file = new File(url.toURI()).getPath();
                Path root = Paths.get(file.substring(0, file.length() - self.length()));
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) files::iterator) {
                        if (p.toString().endsWith(".class") && marked(Files.readAllBytes(p))) {
                            names.add(root.relativize(p).toString().replace(File.separatorChar, '/'));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "route scan failed", e);
        }
        Collections.sort(names);
        for (String name : names) {
            String className = name.substring(0, name.length() - 6).replace('/', '.');
            try {
                Class<?> c = Class.forName(className, false, loader);
                Route route = c.getAnnotation(Route.class);
                if (route == null) {
                    continue;
                }
                Class<?> held = INSTANCE.routes.putIfAbsent(route.path(), c);
                if (held != null) {
                    Log.i(TAG, route.path() + " is held by " + held.getName() + " and " + className);
                }
            } catch (Throwable e) {
                Log.w(TAG, "can't load " + className, e);
            }
        }
        Log.i(TAG, INSTANCE.routes.size() + " routes");
    }

    private static boolean marked(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1).contains(MARK);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Hands out a Postcard for any path, even a null or empty one. It does none of the checks,
     * path replacement or group lookup that ARouter's build does.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The routed class for a path, or null (with a log line) when no class holds it. */
    public Class<?> find(String path) {
        Class<?> c = routes.get(path);
        if (c == null) {
            Log.w(TAG, "no route for " + path);
        }
        return c;
    }

    public Application getApplication() {
        return application;
    }
}
