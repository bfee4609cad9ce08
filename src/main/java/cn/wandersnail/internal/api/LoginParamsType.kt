/*
 * A TypeToken that lets Gson read JSON into HashMap<String, Any>.
 */
package cn.wandersnail.internal.api

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class LoginParamsType : TypeToken<HashMap<String, Any>>()
