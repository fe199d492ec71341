/*
 * Converts object graphs to and from JSON by reflection, in a tagged form that fromJSON reads
 * back. toJSON writes each value as an object with its runtime class name under "class", its
 * content under "data" and a one-letter kind under "type_data". The kinds are s for Number,
 * Boolean and String, d for Date, c for Collection, a for arrays and o for any other object.
 * Collections, arrays and Property-annotated fields are written by recursion. fromJSON dispatches
 * on the same kind, instantiates classes by name and recurses into nested objects.
 */
package com.ibm.mce.sdk.util.property;

import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.util.json.JsonTemplate;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyContainerJsonTemplate implements JsonTemplate<Object>
{
  private static final String CLASS_KEY = "class";
  private static final String DATA_KEY = "data";
  private static final String TYPE_OBJECT = "o";
  private static final String TYPE_STANDARD = "s";
  private static final String TYPE_ARRAY = "a";
  private static final String TYPE_DATE = "d";
  private static final String TYPE_COLLECTION = "c";
  /**
   * Joined with DATA_KEY, this spells the "type_data" key used throughout.
   */
  private static final String TYPE_PREFIX_KEY = "type_";
  private static final String TAG = "PropertyContainerJsonTemplate";
  
  /**
   * Parses the string form of a Class, as written for array component types. Primitive names such
   * as int map to the primitive class, "class " followed by a name is loaded with Class.forName,
   * and anything else yields null.
   */
  private Class getClassFromType(String typeString)
    throws ClassNotFoundException
  {
    if (Boolean.TYPE.getName().equals(typeString)) {
      return Boolean.TYPE;
    }
    if (Byte.TYPE.getName().equals(typeString)) {
      return Byte.TYPE;
    }
    if (Short.TYPE.getName().equals(typeString)) {
      return Short.TYPE;
    }
    if (Integer.TYPE.getName().equals(typeString)) {
      return Integer.TYPE;
    }
    if (Long.TYPE.getName().equals(typeString)) {
      return Long.TYPE;
    }
    if (Float.TYPE.getName().equals(typeString)) {
      return Float.TYPE;
    }
    if (Double.TYPE.getName().equals(typeString)) {
      return Double.TYPE;
    }
    if (typeString.startsWith("class ")) {
      String token = typeString.substring("class ".length());
      return Class.forName(token);
    }
    return null;
  }
  
  /**
   * Example: a Float 1.5 that reads back as a Double becomes Float 1.5 again. Class names outside
   * the six boxed numeric types leave the number unchanged.
   */
  private static Object toRecordedNumberType(Number number, String className)
  {
    if (Float.class.getName().equals(className)) {
      return Float.valueOf(number.floatValue());
    }
    if (Double.class.getName().equals(className)) {
      return Double.valueOf(number.doubleValue());
    }
    if (Long.class.getName().equals(className)) {
      return Long.valueOf(number.longValue());
    }
    if (Integer.class.getName().equals(className)) {
      return Integer.valueOf(number.intValue());
    }
    if (Short.class.getName().equals(className)) {
      return Short.valueOf(number.shortValue());
    }
    if (Byte.class.getName().equals(className)) {
      return Byte.valueOf(number.byteValue());
    }
    return number;
  }
  
  public Object fromJSON(JSONObject jsonObject)
    throws JSONException
  {
    try
    {
      // A missing kind key also covers the empty object that toJSON writes for null, so null
      // round-trips.
      if (!jsonObject.has("type_data")) {
        return null;
      }
      Class<?> propertyClass = null;
      String type = jsonObject.getString("type_data");
      if ("s".equals(type))
      {
        // After parsing text, org.json may hold a number as a different Number subtype than the
        // one written, so it is converted back to the subtype recorded under "class".
        Object value = jsonObject.get("data");
        if (value instanceof Number) {
          return toRecordedNumberType((Number)value, jsonObject.optString("class"));
        }
        return value;
      }
      if ("d".equals(type))
      {
        // Dates travel as milliseconds since the epoch, taken from Date.getTime.
        return new Date(jsonObject.getLong("data"));
      }
      if ("c".equals(type))
      {
        Class<? extends Collection> collectionClass = (Class)Class.forName(jsonObject.getString("class"));
        // Collection and o classes need an accessible no-argument constructor, because newInstance
        // is used.
        Collection<Object> collection = (Collection)collectionClass.newInstance();
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++)
        {
          Object object = fromJSON(jsonArray.getJSONObject(i));
          collection.add(object);
        }
        return collection;
      }
      if ("a".equals(type))
      {
        Class<?> classInArray = getClassFromType(jsonObject.getString("class"));
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        // A primitive component type gives a primitive array, and Array.set unboxes each element
        // read back, so an int[] holding Integers round-trips.
        Object arrayObject = Array.newInstance(classInArray, jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++)
        {
          Object object = fromJSON(jsonArray.getJSONObject(i));
          Array.set(arrayObject, i, object);
        }
        return arrayObject;
      }
      if ("o".equals(type))
      {
        propertyClass = Class.forName(jsonObject.getString("class"));
        Object newObject = propertyClass.newInstance();
        JSONObject data = jsonObject.getJSONObject("data");
        // Only fields declared on the class itself are visited, as in toJSON, and the key is the
        // annotation's name, or the field name when that is empty.
        Field[] fields = propertyClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++)
        {
          Field field = fields[i];
          Property annotation = (Property)field.getAnnotation(Property.class);
          if (annotation != null)
          {
            String name = annotation.name();
            if (name.equals("")) {
              name = field.getName();
            }
            field.setAccessible(true);
            
            if (data.has(name))
            {
              Object value = fromJSON(data.getJSONObject(name));
              field.set(newObject, value);
            }
            else
            {
              // A missing key sets the field to null, because toJSON leaves out null field values.
              field.set(newObject, null);
            }
          }
        }
        return newObject;
      }
    }
    catch (Exception exception)
    {
      // The failure is logged and gives null for this value only; a nested call that fails leaves
      // null in its slot of the enclosing result.
      Logger.e("PropertyContainerJsonTemplate", "Failed to read from JSON:  " + jsonObject, exception);
      return null;
    }
    // Unrecognised kinds also give null.
    return null;
  }
  
  public JSONObject toJSON(Object object)
    throws JSONException
  {
    try
    {
      JSONObject jsonObject = new JSONObject();
      
      if (object == null) {
        return jsonObject;
      }
      // The class name is written for every kind; for arrays it is replaced below with the
      // component type.
      jsonObject.put("class", object.getClass().getName());
      if (((object instanceof Number)) || ((object instanceof Boolean)) || ((object instanceof String)))
      {
        jsonObject.put("data", object);
        jsonObject.put("type_data", "s");

      }
      else if ((object instanceof Date))
      {
        Date date = (Date)object;
        jsonObject.put("data", date.getTime());
        jsonObject.put("type_data", "d");
      }
      else if ((object instanceof Collection))
      {
        Collection<?> collection = (Collection)object;
        JSONArray jsonArray = new JSONArray();
        for (Object item : collection)
        {
          jsonArray.put(toJSON(item));
        }
        jsonObject.put("data", jsonArray);
        jsonObject.put("type_data", "c");
      }
      else if (object.getClass().isArray())
      {
        JSONArray jsonArray = new JSONArray();
        int length = Array.getLength(object);
        for (int i = 0; i < length; i++)
        {
          Object item = Array.get(object, i);
          jsonArray.put(toJSON(item));
        }
        jsonObject.put("data", jsonArray);
        // Stores the component Class itself. Its string form is the name for a primitive (int) or
        // "class " plus the name otherwise, which is the form getClassFromType parses.
        jsonObject.put("class", object.getClass().getComponentType());
        jsonObject.put("type_data", "a");
      }
      else
      {
        jsonObject.put("type_data", "o");
        
        JSONObject data = new JSONObject();
        Field[] fields = object.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++)
        {
          Field field = fields[i];
          Property annotation = (Property)field.getAnnotation(Property.class);
          if (annotation != null)
          {
            String name = annotation.name();
            if (name.equals("")) {
              name = field.getName();
            }
            field.setAccessible(true);
            Object value = field.get(object);
            // Null field values are omitted rather than written as empty objects.
            if (value != null) {
              data.put(name, toJSON(value));
            }
          }
        }
        jsonObject.put("data", data);
      }
      return jsonObject;
    }
    catch (IllegalAccessException exception)
    {
      // Only reflective access failures are caught here and give null; JSONException reaches the
      // caller.
      Logger.e("PropertyContainerJsonTemplate", "Failed to read from JSON:  " + object, exception);
    }
    return null;
  }
}
