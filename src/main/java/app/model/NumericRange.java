package app.model;

/**
 * Plain holder. Nothing here enforces min <= max or a positive step, and every int field starts at
 * 0.
 */
public class NumericRange {
    private int min;
    private int max;
    private String unit;
    private int step;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getUnit() {
        return unit;
    }

    public int getStep() {
        return step;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
