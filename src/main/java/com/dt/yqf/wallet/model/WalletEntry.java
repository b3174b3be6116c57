package com.dt.yqf.wallet.model;

/**
 * Each public constructor sets either backgroundId or remark, never both; the other keeps its
 * default.
 */
public final class WalletEntry {
    public int iconId; //图标
    public String label; //名称
    public int backgroundId; //背景
    public String remark; //说明文字

    private WalletEntry(int iconId, String label) {
        this.iconId = iconId;
        this.label = label;
    }

    public WalletEntry(int iconId, String label, int backgroundId) {
        this(iconId, label);
        this.backgroundId = backgroundId;
    }

    public WalletEntry(int iconId, String label, String remark) {
        this(iconId, label);
        this.remark = remark;
    }
}
