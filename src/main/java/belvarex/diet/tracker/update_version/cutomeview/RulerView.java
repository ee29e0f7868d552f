/*
 * Draws a ruler down the right edge of the view, ticked in inches or centimetres from the screen's
 * vertical dpi, and measures the vertical distance between fingers. onTouchEvent records each
 * pointer's latest position by pointer id and asks for a redraw. onDraw then draws the ticks from
 * the Unit iterator, a circle at each touch, lines from the highest and lowest touch to the right
 * edge, and a label converting their gap to units. Styling is read once from XML attributes in the
 * four-argument constructor and turned into Paints by initRulerView. The four-argument View
 * constructor exists only from API 21, which every constructor here marks.
 */
package belvarex.diet.tracker.update_version.cutomeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.RequiresApi;

import java.util.Iterator;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Utils;

public class RulerView extends View {
    /**
     * Converts between pixels and inches or centimetres using the given dpi, and defines the tick
     * step and tick lengths for the current type, which starts as INCH.
     */
    public class Unit {
        /**
         * One tick: its pixel offset from the top, its value in units, and its length as a
         * fraction of the base tick length.
         */
        class Graduation {
            int pixels;
            float value;
            float relativeLength;
        }
        public static final int INCH = 0;
        public static final int CM = 1;

        private float dpi;
        private int type = INCH;

        Unit(float dpi) {
            this.dpi = dpi;
        }

        /**
         * Step between ticks: a quarter inch, or one millimetre in centimetre mode.
         */
        private float getPrecision() {
            if (type == INCH) {
                return 0.25f;
            } else if (type == CM) {
                return 0.1f;
            } else {
                return 0.0f;
            }
        }

        /**
         * Example: at 400 dpi one inch is 400 px and one centimetre is 400 / 2.54 ≈ 157.5 px.
         */
        public float getPixelsPerUnit() {
            if (type == INCH) {
                return dpi;
            } else if (type == CM) {
                return dpi / 2.54f;
            } else {
                return 0.0f;
            }
        }

        /**
         * The argument is the tick index. In inches every 4th tick is a whole inch (full length)
         * and every 2nd a half inch (0.75). In centimetres index counts millimetres, so every 10th
         * is a whole centimetre and every 5th a half.
         */
        private float getGraduatedScaleRelativeLength(int graduation) {
            if (type == INCH) {
                if (graduation % 4 == 0) {
                    return 1.0f;
                } else if (graduation % 2 == 0) {
                    return 0.75f;
                } else {
                    return 0.5f;
                }
            } else if (type == CM) {
                if (graduation % 10 == 0) {
                    return 1.0f;
                } else if (graduation % 5 == 0) {
                    return 0.75f;
                } else {
                    return 0.5f;
                }
            } else {
                return 0.0f;
            }
        }

        @SuppressLint("DefaultLocale")
        public String getStringRepresentation(float value) {
            String unitDescription = "";
            if (type == INCH) {
                // "Inch" is used for values up to and including 1.0 and "Inches" above, so 1.0
                // formats as "1.000 Inch" and 1.5 as "1.500 Inches".
                unitDescription = value > 1.0f ? "Inches" : "Inch";
            } else if (type == CM) {
                unitDescription = "CM";
            }
            String str=String.format("%.3f %s", value, unitDescription);
           return Utils.replacement(str);
        }

        public void setType(int type) {
            // Any other value is ignored and the previous type stays.
            if (type == INCH || type == CM) {
                this.type = type;
            }
        }

        /**
         * Walks ticks from offset 0 until a tick's pixel offset would pass lastPixel. Example:
         * INCH at 400 dpi with lastPixel 1000: index 10 gives 2.5 in → 1000 px and is returned,
         * index 11 gives 1100 px and ends the walk, so 11 ticks. The same Graduation object is
         * refilled by each next(), so its fields must be read before the next call.
         */
        public Iterator<Graduation> getPixelIterator(final int lastPixel) {
            return new Iterator<Graduation>() {
                Graduation nextElement = new Graduation();
                int index = 0;

                private float getValue() {
                    return index * getPrecision();
                }

                private int getPixels() {
                    // Truncates to whole pixels, so tick offsets can lag the exact position by
                    // less than one pixel.
                    return (int) (getValue() * getPixelsPerUnit());
                }

                @Override
                public boolean hasNext() {
                    return getPixels() <= lastPixel;
                }

                @Override
                public Graduation next() {
                    nextElement.value = getValue();
                    nextElement.pixels = getPixels();
                    nextElement.relativeLength = getGraduatedScaleRelativeLength(index);
                    index++;
                    return nextElement;
                }

                // Removal has no meaning for a generated sequence, so it does nothing.
                @Override
                public void remove() {
                }
            };
        }
    }

    private float graduatedScaleWidth;
    private float graduatedScaleBaseLength;
    private float guideScaleTextSize;
    private Paint scalePaint, labelPaint, backgroundPaint, pointerPaint;
    private int scaleColor;
    private int labelColor;
    private int backgroundColor;
    private int pointerColor;
    private float pointerRadius;
    private float pointerStrokeWidth;
    private float labelTextSize;
    private String defaultLabelText;
    private Unit unit;
    private DisplayMetrics dm;

    /**
     * Maps pointer id to that finger's latest position; onTouchEvent writes it and onDraw reads
     * it.
     */
    private SparseArray<PointF> activePointers;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RulerView(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Each value is read by styleable index, falling back to the default given beside it when
        // the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerView, defStyleAttr, defStyleRes);
        guideScaleTextSize = typedArray.getDimension(4, 40.0f);
        graduatedScaleWidth = typedArray.getDimension(3, 8.0f);
        graduatedScaleBaseLength = typedArray.getDimension(2, 100.0f);
        scaleColor = typedArray.getColor(18, 0xff03070a);
        labelTextSize = typedArray.getDimension(9, 60.0f);
        defaultLabelText = typedArray.getString(1);
        if (defaultLabelText == null) {
            defaultLabelText = "Measure with two fingers";
        }


        labelColor = typedArray.getColor(8, 0xff03070a);
        backgroundColor = typedArray.getColor(0, 0xfffacc31);
        pointerColor = typedArray.getColor(13, 0xff03070a);
        pointerRadius = typedArray.getDimension(14, 60.0f);
        pointerStrokeWidth = typedArray.getDimension(15, 8.0f);
        dm = getResources().getDisplayMetrics();
        // Vertical dpi is used because both the ticks and the measured distance run along y.
        unit = new Unit(dm.ydpi);
        // Passing through setType keeps the default INCH when the attribute holds any other
        // number.
        unit.setType(typedArray.getInt(20, Unit.INCH));
        // The TypedArray must not be used after recycle, so every attribute is copied into a field
        // first.
        typedArray.recycle();

        initRulerView();
    }

    private void initRulerView() {
        activePointers = new SparseArray<>();

        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setStrokeWidth(graduatedScaleWidth);
        scalePaint.setTextSize(guideScaleTextSize);
        scalePaint.setColor(scaleColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(pointerStrokeWidth);
        pointerPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Together with the width below, this sets a 200 px floor that onMeasure adds to the padding.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        return 200;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 200;
    }

    public int getUnitType() {
        return unit.type;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();

        // Fills the whole canvas, padding included, before anything else is drawn.
        canvas.drawPaint(backgroundPaint);

        /* Draw graduated scale */
        for (Iterator<Unit.Graduation> i = unit.getPixelIterator(height - paddingTop); i.hasNext(); ) {
            // The last allowed offset is height − paddingTop, so ticks start at the top padding
            // and stop at the view's bottom edge.
            Unit.Graduation graduation = i.next();
            // Each tick runs leftward from the right edge; with a base length of 100 px a 0.75
            // tick starts 75 px in from the edge.
            float stopX = width - graduation.relativeLength * graduatedScaleBaseLength;
            float stopY = paddingTop + graduation.pixels;
            canvas.drawLine(stopX, stopY, width, stopY, scalePaint);

            // Only ticks whose value is a whole number get a number label.
            if (graduation.value % 1.0f == 0) {
                String labelText = "" + (int)graduation.value;
                canvas.save();
                // Moves to just left of the tick and rotates 90° so the number reads sideways,
                // centred on the tick by half its text width; save/restore keeps the rotation from
                // affecting later drawing.
                canvas.translate(stopX - guideScaleTextSize, stopY - scalePaint.measureText(labelText) / 2);
                canvas.rotate(90);
                canvas.drawText(labelText, 0.0f, 0.0f, scalePaint);
                canvas.restore();
            }
        }

        PointF top = null, bottom = null;
        int size = activePointers.size();

        // Draws a circle for each finger while keeping the touch with the smallest y as top and
        // the largest y as bottom; with one finger both are the same point, so the distance is 0.
        for (int i = 0; i < size; i++) {
            PointF touchPoint = activePointers.valueAt(i);
            top = top == null || top.y > touchPoint.y ? touchPoint : top;
            bottom = bottom == null || bottom.y < touchPoint.y ? touchPoint : bottom;
            float x = touchPoint.x;
            float y = touchPoint.y;
            canvas.drawArc(x - pointerRadius, y - pointerRadius, x + pointerRadius, y + pointerRadius, 0.0f, 360.0f, false, pointerPaint);
        }

        // Top and bottom are both set whenever at least one pointer is down, so checking top is
        // enough.
        if (top != null) {
            canvas.drawLine(top.x + pointerRadius, top.y, width, top.y, pointerPaint);
            canvas.drawLine(bottom.x + pointerRadius, bottom.y, width, bottom.y, pointerPaint);
        }

        String labelText = defaultLabelText;
        if (top != null) {
            // Example: INCH at 400 dpi with touches at y = 200 and y = 800 gives 600 / 400 = 1.5
            // inches.
            float value = Math.abs(top.y - bottom.y) / unit.getPixelsPerUnit();

            labelText = unit.getStringRepresentation(value);
        }

        // The baseline sits one text size below the top padding, so the label's top lines up with
        // the padding.
        canvas.drawText(labelText, paddingLeft, paddingTop + labelTextSize, labelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the larger of minimum-plus-padding and the spec's size whatever the spec mode, so
        // the view is never measured smaller than that minimum.
        int width = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        width = Math.max(width, MeasureSpec.getSize(widthMeasureSpec));

        int height = getPaddingBottom() + getPaddingTop() + getSuggestedMinimumHeight();
        height = Math.max(height, MeasureSpec.getSize(heightMeasureSpec));

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Get the pointer ID
        int pointerIndex = event.getActionIndex();
        // The action index identifies the pointer that went down or up; for ACTION_MOVE it does
        // not, so that case reads every pointer instead.
        int pointerId = event.getPointerId(pointerIndex);
        int maskedAction = event.getActionMasked();

        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                PointF f = new PointF();
                f.x = event.getX(pointerIndex);
                f.y = event.getY(pointerIndex);
                activePointers.put(pointerId, f);
                break;
            }
            case MotionEvent.ACTION_MOVE: { // a pointer was moved
                // One MOVE event carries every pointer, so each is matched by id; ids never
                // recorded on a down are skipped.
                for (int size = event.getPointerCount(), i = 0; i < size; i++) {
                    PointF point = activePointers.get(event.getPointerId(i));
                    if (point != null) {
                        point.x = event.getX(i);
                        point.y = event.getY(i);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The pointer that lifted is dropped, so it no longer counts as top or bottom on
                // the next draw.
                activePointers.remove(pointerId);
                break;
            }
        }
        // Every event causes a redraw, and returning true claims the gesture so the later move and
        // up events keep arriving.
        invalidate();
        return true;
    }

    /**
     * Changes the unit and redraws, so ticks and the label switch units on the next onDraw.
     */
    public void setUnitType(int type) {
        unit.type = type;
        this.invalidate();
    }
}
