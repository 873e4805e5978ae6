package com.zensarix.model.utils;

import com.fullstory.instrumentation.InstrumentInjector;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParserUtil
{
    private static final String TAG = "JSONParserUtil";

    /**
     * Helper method to ensure we are always properly parsing out the date information
     *
     * @param jsonObject
     * @param propertyName
     * @return
     */
    public static long getLongValueForDate(JSONObject jsonObject, String propertyName)
        {
            long value = 0L;
            try
                    {
                        // A missing property returns 0 without logging. Only a value that can't be
                        // read as a long is logged, and it also returns 0.
                        if (jsonObject.has(propertyName))
                            {
                                value = jsonObject.getLong(propertyName);
                                value *= 1000;
                            }
                    }
            catch (Exception e)
                    {
                        value = 0L;
                        InstrumentInjector.log_w(TAG, String.format("WARNING: JSONObject does not contain long for property [%s].  Exception [%s]", propertyName, e.getMessage()));
                    }
            return value;
        }

    /**
     * Helper method to ensure we are always properly parsing out the double information
     *
     * @param jsonObject
     * @param propertyName
     * @return
     */
    public static double getDoubleValue(JSONObject jsonObject, String propertyName)
        {
            double value = 0;
            try
                    {
                        if (jsonObject.has(propertyName))
                            {
                                value = jsonObject.getDouble(propertyName);
                            }
                    }
            catch (Exception e)
                    {
                        value = 0;
                        InstrumentInjector.log_w(TAG, String.format("WARNING: JSONObject does not contain double for property [%s].  Exception [%s]", propertyName, e.getMessage()));
                    }
            return value;
        }

    /**
     * Helper method to ensure we are always properly parsing out the boolean information
     *
     * @param jsonObject
     * @param propertyName
     * @return
     */
    public static boolean getBooleanValue(JSONObject jsonObject, String propertyName)
        {
            boolean value = false;
            try
                    {
                        if (jsonObject.has(propertyName))
                            {
                                value = jsonObject.getBoolean(propertyName);
                            }
                    }
            catch (Exception e)
                    {
                        value = false;
                        InstrumentInjector.log_w(TAG, String.format("WARNING: JSONObject does not contain boolean for property [%s].  Exception [%s]", propertyName, e.getMessage()));
                    }
            return value;
        }

    /**
     * Helper method to ensure we are always properly parsing out the int information
     *
     * @param jsonObject
     * @param propertyName
     * @return
     */
    public static int getIntValue(JSONObject jsonObject, String propertyName)
        {
            int value = -1;
            try
                    {
                        if (jsonObject.has(propertyName))
                            {
                                value = jsonObject.getInt(propertyName);
                            }
                    }
            catch (Exception e)
                    {
                        value = -1;
                        InstrumentInjector.log_w(TAG, String.format("WARNING: JSONObject does not contain int for property [%s].  Exception [%s]", propertyName, e.getMessage()));
                    }
            return value;
        }

    /**
     * Helper method to ensure we are always properly parsing out the string information
     *
     * @param jsonObject
     * @param propertyName
     * @return
     */
    public static String getStringValue(JSONObject jsonObject, String propertyName)
        {
            String value = "";
            try
                    {
                        if (jsonObject.has(propertyName))
                            {
                                value = jsonObject.getString(propertyName);
                            }
                    }
            catch (Exception e)
                    {
                        value = "";
                        InstrumentInjector.log_w(TAG, String.format("WARNING: JSONObject does not contain string for property [%s].  Exception [%s]", propertyName, e.getMessage()));
                    }
            return value;
        }

    /**
     * Returns the JSONArray for the property, or null if it is missing or not an array
     */
    public static JSONArray getJsonArrayValue(JSONObject jsonObject, String propertyName)
        {
            JSONArray value = null;
            try
                    {
                        if (jsonObject.has(propertyName))
                            {
                                value = jsonObject.getJSONArray(propertyName);
                            }
                    }
            catch (Exception e)
                    {
                        value = null;
                        InstrumentInjector.log_w(TAG, String.format("WARNING: JSONObject does not contain JSONArray for property [%s].  Exception [%s]", propertyName, e.getMessage()));
                    }
            return value;
        }

    /**
     * Returns the JSONObject for the property, or null if it is missing or not an object
     */
    public static JSONObject getJsonObjectValue(JSONObject jsonObject, String propertyName)
        {
            JSONObject value = null;
            try
                    {
                        if (jsonObject.has(propertyName))
                            {
                                value = jsonObject.getJSONObject(propertyName);
                            }
                    }
            catch (Exception e)
                    {
                        value = null;
                        InstrumentInjector.log_w(TAG, String.format("WARNING: JSONObject does not contain JSONObject for property [%s].  Exception [%s]", propertyName, e.getMessage()));
                    }
            return value;
        }
}
