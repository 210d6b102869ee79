/*
 * Stand-in for the outside utility library com.eyeieye.melos.util, which no registry serves:
 * only the members this project calls.
 */
package com.eyeieye.melos.util;

import java.math.BigDecimal;

/**
 * An amount held in cents. multiply and subtract return a new Money.
 */
public class Money {

    private long cent;

    public Money() {
    }

    public Money(long yuan, int cent) {
        this.cent = yuan * 100 + cent;
    }

    public long getCent() {
        return cent;
    }

    public void setCent(long cent) {
        this.cent = cent;
    }

    public Money multiply(long times) {
        Money result = new Money();
        result.setCent(cent * times);
        return result;
    }

    public Money subtract(Money other) {
        Money result = new Money();
        result.setCent(cent - other.getCent());
        return result;
    }

    public int compareTo(Money other) {
        return Long.compare(cent, other.getCent());
    }

    @Override
    public String toString() {
        return BigDecimal.valueOf(cent, 2).toPlainString();
    }
}
