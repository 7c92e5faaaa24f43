/*
 * Lets code handle model classes known only by name. getDynamicClass resolves a class, and the
 * resulting DynamicClass is passed to the repository overloads to query or write its table. The
 * reflection helpers call methods and read or set public fields on any object. A new Repository is
 * built on every call from the DynamicClass's instance, so no state is kept between calls.
 */
package base.library.droidTool.dtlib;

import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;

/**
 * Works on models known only by name at run time: calls their methods and fields by name, and
 * reads and writes their tables through a Repository. Failures are logged and give null or
 * nothing; no method here throws.
 */
public class Dynamic {

    public enum dbOperation {add, update, delete}

    /** A model class resolved by name, with an instance to build its Repository from. */
    public static class DynamicClass {
        public Class clazz;
        public Object instance;
    }

    DroidTool dt;

    public Dynamic(DroidTool dt) {
        this.dt = dt;
    }

    /** Calls the public no-argument method; null when there is none. */
    public Object executeMethod(Object target, String methodName) {
        try {
            // getMethod finds only public methods, inherited ones included. An exception thrown by
            // the method itself also gives null, so a null result cannot be told apart from a
            // method that returns null.
            return target.getClass().getMethod(methodName).invoke(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls the public one-argument method whose parameter takes arg as it is: an Integer goes to
     * an int parameter, never to a long one. Nothing happens when there is no such method.
     */
    public Object executeMethod(Object target, String methodName, Object arg) {
        // getMethods returns public methods in no fixed order, so when two one-argument overloads
        // both accept arg, either of them may be the one called.
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterTypes().length != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            // A null arg fits any reference parameter but no primitive one. Otherwise the boxed
            // parameter type must accept arg as it is: Integer 5 matches int, Integer and Object,
            // but no widening is applied.
            if (arg == null ? type.isPrimitive() : !boxed(type).isInstance(arg)) {
                continue;
            }
            try {
                // invoke unboxes arg for a primitive parameter. A failure here is logged and
                // returns null without trying the remaining overloads.
                return method.invoke(target, arg);
            } catch (Exception e) {
                dt.tools.printLog("Dynamic", methodName + ": " + e);
                return null;
            }
        }
        return null;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        // Reference types come back unchanged.
        return type;
    }

    /** The class of that name, with a new instance when instance is null; null when unknown. */
    public DynamicClass getDynamicClass(String className, Object instance) {
        try {
            DynamicClass dynamicClass = new DynamicClass();
            dynamicClass.clazz = Class.forName(className);
            // A new instance needs a public no-argument constructor; its failure is logged and
            // gives null, the same as an unknown name.
            dynamicClass.instance = instance != null ? instance : dynamicClass.clazz.newInstance();
            return dynamicClass;
        } catch (Exception e) {
            dt.tools.printLog("Dynamic", className + ": " + e);
            return null;
        }
    }

    public Repository getRepository(DynamicClass dynamicClass) {
        return new Repository(dt.c, dynamicClass.instance);
    }

    /** The rows of SELECT * FROM the model's table where, as an array of the model class. */
    public Object repository(DynamicClass dynamicClass, String where) {
        return repository(dynamicClass, "", where);
    }

    /** As above with preClause as the column list ("*" when empty) and args for the clause's "?". */
    public Object repository(DynamicClass dynamicClass, String preClause, String whereClause, String... args) {
        try {
            // An empty array of the model class supplies the array type, e.g. Child[].class, so
            // the rows come back typed as model objects.
            return getRepository(dynamicClass).getAllWithPreClause(
                    preClause == null || preClause.trim().isEmpty() ? "*" : preClause,
                    whereClause == null ? "" : whereClause, "",
                    Array.newInstance(dynamicClass.clazz, 0).getClass(), args);
        } catch (Exception e) {
            dt.tools.printLog("Dynamic", String.valueOf(e));
            return null;
        }
    }

    /**
     * Writes json as a row of the model's table, leaving out excludeFields. add returns the new
     * row's key as a string; update takes the where clause and its one value in args; delete
     * takes only the where clause and ignores json.
     */
    public Object repository(String json, DynamicClass dynamicClass, dbOperation operation,
                             String[] excludeFields, String... args) {
        try {
            Repository repository = getRepository(dynamicClass);
            // excludeFields may be null, which leaves every field included.
            if (excludeFields != null) {
                for (String field : excludeFields) {
                    repository.addExcludeFields(field);
                }
            }
            switch (operation) {
                case add:
                    // Gson maps the json onto the model class before the row is written.
                    return repository.add(new Gson().fromJson(json, dynamicClass.clazz));
                case update:
                    // args[0] is the where clause and args[1] its single value. Fewer than two
                    // args throws an index error, which is caught, logged and gives null.
                    return repository.update(new Gson().fromJson(json, dynamicClass.clazz), args[0], new String[]{args[1]});
                default:
                    // Every operation other than add and update lands here; only args[0] is used.
                    return repository.remove(args[0], null);
            }
        } catch (Exception e) {
            dt.tools.printLog("Dynamic", String.valueOf(e));
            return null;
        }
    }

    /** Sets the public field; nothing happens when the model has none of that name. */
    public void setField(Object target, String fieldName, Object value) {
        try {
            // Only public fields are found. A missing field, a value of the wrong type and a final
            // field all fail and are swallowed in the same way.
            target.getClass().getField(fieldName).set(target, value);
        } catch (Exception e) {
            // the model has no such field
        }
    }

    /** The public field's value as a string; "" when it is null or missing. */
    public String getFieldValue(Object target, String fieldName) {
        try {
            Object value = target.getClass().getField(fieldName).get(target);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    /** Names of the public fields whose type has that simple name, e.g. "List". */
    public List<String> getFieldList(Object target, String typeSimpleName) {
        ArrayList<String> names = new ArrayList<>();
        for (Field field : target.getClass().getFields()) {
            // Static fields are skipped. The match uses the declared type's simple name, so
            // List<String> and List<Child> fields both match "List", while an ArrayList field does
            // not.
            if (!Modifier.isStatic(field.getModifiers()) && field.getType().getSimpleName().equals(typeSimpleName)) {
                names.add(field.getName());
            }
        }
        return names;
    }
}
