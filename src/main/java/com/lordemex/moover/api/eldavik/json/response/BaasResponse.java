/*
 * Holds the server's result text, its HTTP code as text and the decoded records; with no setters,
 * the fields are set only by the constructor or by Gson.
 */
package com.lordemex.moover.api.eldavik.json.response;

import com.lordemex.moover.api.eldavik.json.BaasObject;

import java.util.List;

/**
 * Class which holds the response of the eldavik server
 */
public class BaasResponse<T> {

  private String result;
  private String httpCode;
  private List<BaasObject<T>> data;

  public BaasResponse(final String result, String httpCode, final List<BaasObject<T>> data) {
    this.result = result;
    this.httpCode = httpCode;
    this.data = data;
  }

  public List<BaasObject<T>> getData() {
    return data;
  }

  public String getResult() {
    return result;
  }

  public String getHttpCode() {
    return httpCode;
  }

}
