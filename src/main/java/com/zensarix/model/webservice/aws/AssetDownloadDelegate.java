/*
 * Declares two no-argument callbacks, one for assets that finished and one for assets that were
 * deleted.
 */
package com.zensarix.model.webservice.aws;

public interface AssetDownloadDelegate {
    void assetsFinished();
    void assetsDeleted();
}
