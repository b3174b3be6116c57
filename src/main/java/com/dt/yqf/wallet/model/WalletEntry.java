package com.dt.yqf.wallet.model;

/**
 * Each public constructor sets either count or remark, never both; the other field keeps its
 * default.
 */
public final class WalletEntry {
    public int id; //编号
    public String label; //名称
    public int count; //数量
    public String remark; //说明文字

    private WalletEntry(int _id, String _label) {
        id = _id;
        label = _label;
    }

    public WalletEntry(int _id, String _label, int _count) {
        this(_id, _label);
        count = _count;
    }

    public WalletEntry(int _id, String _label, String remark) {
        this(_id, _label);
        this.remark = remark;
    }
}
