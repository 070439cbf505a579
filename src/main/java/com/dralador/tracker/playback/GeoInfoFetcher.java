/*
 * Fetches IP address, region and provider details with one HTTP GET and stores them in the shared
 * TrackerState.ipStoreInfo. fetchGeoInfo passes the configured address through
 * TrackerConfig.resolve to httpGet. httpGet reads the whole body into one string, parses it as
 * JSON and, only when its success flag is true, hands it to parseGeoInfo. parseGeoInfo reads a
 * second JSON document from the result field and copies seven fields into a fresh store object.
 * Any network or parse failure makes fetchGeoInfo return false.
 */
package com.dralador.tracker.playback;

import android.util.Log;

import com.dralador.tracker.entity.IpStoreInfo;
import com.dralador.tracker.interval.TrackerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoInfoFetcher {

  private static final String logTag = "GeographyProvider";
  private static final String geoUrl = "http://tracker.example/ipstore/getRichInfo";

  public static boolean fetchGeoInfo() {
    // True only when the response reports success and every expected field parses.
    return httpGet(TrackerConfig.resolve(geoUrl));
  }

  private static boolean parseGeoInfo(JSONObject ret) {
    try {
      // The payload is read as a string under result and then parsed again as its own JSON object.
      String result = ret.getString("result");
      // The store object is replaced before parsing; a missing field clears it again below.
      TrackerState.ipStoreInfo = new IpStoreInfo();
      JSONObject newJson = new JSONObject(result);
      TrackerState.ipStoreInfo.setIp(newJson.getString("ip"));
      TrackerState.ipStoreInfo.setAreaId(newJson.getInt("areaId"));
      TrackerState.ipStoreInfo.setIspId(newJson.getInt("ispId"));
      TrackerState.ipStoreInfo.setCity(newJson.getString("city"));
      TrackerState.ipStoreInfo.setIsp(newJson.getString("isp"));
      TrackerState.ipStoreInfo.setNationality(newJson.getString("nationality"));
      TrackerState.ipStoreInfo.setProvince(newJson.getString("province"));
      return true;
    } catch (JSONException e) {
      e.printStackTrace();
      TrackerState.ipStoreInfo = null;
      return false;
    }
  }


  private static boolean httpGet(String url) {// http通常用来get请求
    // Stays empty when the request fails, so the JSON parse below throws and the method returns
    // false.
    String result = "";
    BufferedReader in = null;
    try {
      URL realUrl = new URL(url);
      URLConnection connection = realUrl.openConnection();// 打开的连接,通过http打开一个连接
      connection.connect();// 发送请求
      in = new BufferedReader(new InputStreamReader(connection.getInputStream()));// 读取服务器的响应信息
      String line;
      while ((line = in.readLine()) != null) {
        // Line breaks are dropped as lines are joined, which JSON tolerates because newlines there
        // are only whitespace.
        result += line;
      }
    } catch (Exception e) {
      System.out.println("发送GET请求出现异常！" + e);
      e.printStackTrace();
    } // 使用finally块来关闭输入流,但要注意关闭输入流的方式
    finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
    }
    Log.d(logTag, "=>doGet result=" + result);
    boolean ok = false;
    try {
      JSONObject json = new JSONObject(result);
      // A missing success key throws here, so ok stays false and parseGeoInfo is skipped.
      ok = json.getBoolean("success");
      if (ok) {
        ok = parseGeoInfo(json);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return ok;
  }
}
