/*
 * Holds one ad creative read from a JSON object. The constructor pulls each text field and both
 * URL lists by key through JsonParserUtil, and the getters return the stored values unchanged.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告创意素材实体
 */
public class AdMaterial implements Serializable {
  private String uuid;
  private String title;
  private String summary;
  private String dimensions;
  private List<String> imageUrls;
  private List<String> fileUrls;

  /**
   * 构造方法
   *
   * @param jsonObject json
   */
  public AdMaterial(JSONObject jsonObject) {
    // These empty lists are replaced below by whatever getStringArray returns for their keys.
    this.imageUrls = new ArrayList<>();
    this.fileUrls = new ArrayList<>();
    this.uuid = JsonParserUtil.getString("uuid", jsonObject);
    this.title = JsonParserUtil.getString("title", jsonObject);
    this.summary = JsonParserUtil.getString("summary", jsonObject);
    this.dimensions = JsonParserUtil.getString("dimensions", jsonObject);
    this.imageUrls = JsonParserUtil.getStringArray("imageUrls", jsonObject);
    this.fileUrls = JsonParserUtil.getStringArray("fileUrls", jsonObject);
  }

  public String getDimensions() {
    return dimensions;
  }

  /**
   * Returns the stored list itself rather than a copy, so any change a caller makes shows up in
   * this object.
   */
  public List<String> getFileUrls() {
    return fileUrls;
  }

  public List<String> getImageUrls() {
    return imageUrls;
  }

  public String getSummary() {
    return summary;
  }

  public String getTitle() {
    return title;
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Leaves out both URL lists, so the text shows only the four string fields.
   */
  @Override
  public String toString() {
    return "AdMaterial{"
        + "uuid='" + uuid + '\''
        + ", title='" + title + '\''
        + ", summary='" + summary + '\''
        + ", dimensions='" + dimensions + '\''
        + '}';
  }
}
