/*
 * Defines the named class from its own class-file bytes in a new loader and takes every other
 * class from the parent. The copy therefore shares the parent's other types but has its own
 * statics, and each load call uses a new loader.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Loads one class anew so its static initializer runs again. */
class FreshLoader extends ClassLoader {
    private final String name;

    FreshLoader(String name) {
        super(FreshLoader.class.getClassLoader());
        this.name = name;
    }

    /**
     * initialize true runs the static initializer at once, so its failures surface here as
     * ExceptionInInitializerError.
     */
    static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name, true, new FreshLoader(name));
    }

    @Override
    protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
        // Only the one named class is redefined; delegating all the rest keeps types such as
        // CommonPool and Dispatchers identical to the test's, so assertSame works across loaders.
        if (!n.equals(name)) {
            return super.loadClass(n, resolve);
        }
        // The bytes come through the parent's resources, but defineClass in this loader yields a
        // distinct Class object.
        try (InputStream in = getParent().getResourceAsStream(n.replace('.', '/') + ".class")) {
            byte[] bytes = in.readAllBytes();
            return defineClass(n, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(n, e);
        }
    }
}
