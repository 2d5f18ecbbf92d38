/*
 * An empty public class whose only member is an empty no-argument constructor.
 */
package com.pelralia.home.bean;

public class AnswerDetail_$$ExternalSynthetic0 {
  public AnswerDetail_$$ExternalSynthetic0() {
  }
}
