package com.jalvevo.gacha;

/**
 * Every gacha pull is exactly one of these three outcomes. The declared
 * probability of each tier lives on {@link GachaRoller}.
 */
public enum PullType {
    NORMAL(1, "normal"),
    TRIPLE(3, "triple"),
    JACKPOT(10, "jackpot");

    private final int    rewardCount;
    private final String id;

    PullType(int rewardCount, String id) {
        this.rewardCount = rewardCount;
        this.id          = id;
    }

    public int rewardCount() { return rewardCount; }

    /** Stable string id used in advancement JSON `pull_type` fields. */
    public String id() { return id; }
}
