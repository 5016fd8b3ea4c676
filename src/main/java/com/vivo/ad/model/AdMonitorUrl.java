/*
 * Holds one monitoring link read from JSON, with a type, a level and a URL. Instances order by
 * level, so a list of them can be sorted.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 监测链接实体
 */
public class AdMonitorUrl implements Comparable<AdMonitorUrl>, Serializable {
  private int type;
  private int level;
  private String url;

  /**
   * 构造方法
   *
   * @param jsonObject json
   */
  public AdMonitorUrl(JSONObject jsonObject) {
    this.type = JsonParserUtil.getInt("type", jsonObject);
    this.level = JsonParserUtil.getInt("level", jsonObject);
    this.url = JsonParserUtil.getString("url", jsonObject);
  }

  public int getLevel() {
    return level;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "AdMonitorUrl{type=" + type + ", level='" + level + '\'' + ", url='" + url + '\''
        + '}';
  }

  /**
   * Subtracts the levels so that lower levels sort first; for levels 1 and 3 it returns -2, which
   * places level 1 ahead.
   */
  @Override
  public int compareTo(AdMonitorUrl other) {
    return this.getLevel() - other.getLevel();
  }
}
