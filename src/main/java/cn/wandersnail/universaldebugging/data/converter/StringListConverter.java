/*
 * Converts a list of strings to and from JSON text through the app's shared Gson, as Room type
 * converters, so a list can be stored in one column. A null value maps to null in both directions.
 */
package cn.wandersnail.universaldebugging.data.converter;

import androidx.room.TypeConverter;

import cn.wandersnail.universaldebugging.MyApp;

import org.jetbrains.annotations.Nullable;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 列表类型转换
 *
 */
public final class StringListConverter {
    @TypeConverter
    @Nullable
    public final List<String> toList(@Nullable String string) {
        if (string == null) {
            return null;
        }
        // The anonymous TypeToken captures List<String>, which Gson needs to build a typed list.
        return MyApp.Companion.getGson().fromJson(string, new TypeToken<List<String>>() {}.getType());
    }
    
    @TypeConverter
    @Nullable
    public final String toString(@Nullable List<String> list) {
        if (list == null) {
            return null;
        }
        return MyApp.Companion.getGson().toJson(list);
    }
}
