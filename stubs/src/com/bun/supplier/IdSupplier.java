// Stand-in for the MSA OAID SDK id-supplier type.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
