package app.billing

import android.content.Context
import app.crash.CrashShield
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Every method returns null when shielded, when the lookup fails, or on any other Throwable, which
 * is reported to CrashShield. Callers must handle null.
 */
object ReflectionUtils {
    /**
     * Retrieve a class by its name.
     *
     * @param className The name of the class.
     *
     * @return The Class object of the class, or null if it isn't found.
     */
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) {
            return null
        }
        try {
            return try {
                // Class.forName(String) uses the class loader of ReflectionUtils. A class visible
                // only through an app Context's loader needs loadClassWithContext.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    /**
     * Retrieve a class, loading it with the class loader of a given Context.
     *
     * @param context   The context whose class loader is used.
     * @param className The name of the class.
     *
     * @return The Class object of the class, or null if it isn't found.
     */
    @JvmStatic
    fun loadClassWithContext(context: Context, className: String): Class<*>? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) {
            return null
        }
        try {
            return try {
                context.classLoader.loadClass(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    /**
     * Finds a method declared by the class itself.
     *
     * @param clazz          The class containing the method's definition.
     * @param methodName     The name of the method in question.
     * @param parameterTypes A varargs array of the method's parameters.
     *
     * @return A reference to the Method represented by the inputs, or null.
     */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String,
                           vararg parameterTypes: Class<*>): Method? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) {
            return null
        }
        try {
            return try {
                // Only methods declared directly on clazz are found, of any visibility; inherited
                // ones are not. Use findPublicMethod for those.
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    /**
     * Finds the public definition of a method, including inherited ones.
     *
     * @param clazz          The class containing the method's definition.
     * @param methodName     The name of the method in question.
     * @param parameterTypes A varargs array of the method's parameters.
     *
     * @return A reference to the Method represented by the inputs, or null.
     */
    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, methodName: String,
                         vararg parameterTypes: Class<*>): Method? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) {
            return null
        }
        try {
            return try {
                // getMethod finds public methods, inherited ones included, but never non-public
                // ones.
                clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    /**
     * Invokes a method of an arbitrary class.
     *
     * @param clazz The class in which the method is defined.
     * @param method The method in question.
     * @param receiver The receiver for this method to invoke on, if it's not
     *                 static.
     * @param args The arguments to be passed into the method, if any.
     *
     * @return The results of the method, if any, or null if the call failed.
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method,
                     receiver: Any?, vararg args: Any?): Any? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) {
            return null
        }
        try {
            return try {
                var typedReceiver: Any? = null
                if (receiver != null) {
                    // A receiver that is not an instance of clazz throws ClassCastException. That
                    // is not caught by the inner catches, so it is reported and null is returned.
                    // Pass null for static methods.
                    typedReceiver = clazz.cast(receiver)
                }

                // A null result is ambiguous: a void method, a method returning null, or a failed
                // call. Exceptions thrown by the target arrive as InvocationTargetException and
                // are dropped unreported.
                method.invoke(typedReceiver, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }
}
