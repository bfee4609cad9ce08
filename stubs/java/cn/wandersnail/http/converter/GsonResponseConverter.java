/* Stand-in for the maker's cn.wandersnail.http library: parses a JSON body into a class with Gson
   (used when a request names a class and no converter). Written from its callers. */
package cn.wandersnail.http.converter;

import com.google.gson.Gson;

import java.io.IOException;

import cn.wandersnail.http.exception.ConvertException;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private static final Gson GSON = new Gson();
    private final Class<T> cls;

    public GsonResponseConverter(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String text = value.string();
        if (cls == String.class) {
            return cls.cast(text);
        }
        try {
            return GSON.fromJson(text, cls);
        } catch (Exception e) {
            throw new ConvertException(e.getMessage(), e);
        }
    }
}
