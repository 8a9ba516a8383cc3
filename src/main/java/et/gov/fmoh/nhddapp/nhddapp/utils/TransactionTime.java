package et.gov.fmoh.nhddapp.nhddapp.utils;

/**
 * Measures how long an import took, from its start to the time set with setEnd.
 */
public class TransactionTime {
    private long start;
    private long end;

    public TransactionTime(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getDuration() {
        return end - start;
    }
}
