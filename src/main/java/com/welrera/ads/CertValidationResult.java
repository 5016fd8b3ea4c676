/*
 * Result of a chain check: the success form carries errorCode 0, and the error form is never
 * trusted.
 */
package com.welrera.ads;

import java.util.List;

public final class CertValidationResult {

  public final boolean trusted;
  public final int errorCode;

  public CertValidationResult(boolean trusted, List chain) {
    this.errorCode = 0;
    this.trusted = trusted;
  }

  public CertValidationResult(int errorCode) {
    this.errorCode = errorCode;
    this.trusted = false;
  }
}
