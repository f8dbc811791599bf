/*
 * Gson deserializer that parses each JSON string as a compact timestamp with pattern
 * yyyyMMddHHmmssSSS, read in UTC or the device's default time zone, and yields null after logging
 * when parsing fails.
 */
package com.zendeto.androidlelibrary.date;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CustomDateDeserializer implements JsonDeserializer<Date> {
	
	private static final String TAG = CustomDateDeserializer.class.getCanonicalName();
	private java.text.SimpleDateFormat dateFormat;
	
	public CustomDateDeserializer() {
		this(false);
	}
	
	/**
	 * Passing null unboxes utcTime and throws NullPointerException; false leaves the formatter on
	 * the default time zone.
	 */
	public CustomDateDeserializer(Boolean utcTime) {
		if (utcTime) {
			dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		} else {
			dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
		}
	}
	
	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		Date date = null;
		try {
			date = dateFormat.parse(json.getAsString());
		} catch (Exception e) {
			MyBugfender.Log.e(TAG, e);
		}
		// Null here reaches the caller in place of a date.
		return date;
	}
}
