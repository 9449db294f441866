package com.evravio.ticket.pdt.hcp.bean;

public final class SearchHistory {
    private final String start;
    private final String end;

    public SearchHistory(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
