/*
 * Draws a layered, concentric ring ornament in one theme colour, from an outer band inward to a
 * blurred glow and a small centre mark. applyColor stores the colour and asks for a redraw only
 * while the view is attached. onDraw reads the shared fields on every pass: the Paint, RectF and
 * Path, the two dash effects, the blur filter and the centre, stroke and radius geometry. Each
 * layer is built by reconfiguring that single Paint and re-centring that single RectF, so any
 * layer inherits whatever earlier steps left on the Paint unless it is reset.
 */
package app.ui;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import colors.ColorStrings;
import math.MathUtils;
import util.ColorUtil;
import theme.ColorTarget;

public final class GlowRingView extends RelativeLayout implements ColorTarget {
	/**
	 * paint, bounds and path are dereferenced on every draw, so they must be assigned before the
	 * first onDraw, or it throws NullPointerException.
	 */
	public Paint paint;
	public RectF bounds;
	public Path path;
	public BlurMaskFilter blurFilter;
	public DashPathEffect dotEffect;
	public DashPathEffect dashEffect;
	/**
	 * baseStroke and radius scale every ring; with radius 200 and baseStroke 10, the rings sit at
	 * radii 185, 170, 150, 140, 125, 110, 100 and 85.
	 */
	public int centerX, centerY, baseStroke, radius;
	/**
	 * Six hex digits with no leading '#'; the code prefixes "#" for opaque, "#80" for about half
	 * alpha and "#4D" for about 30% alpha, and Color.parseColor throws on a null or malformed
	 * value.
	 */
	public String colorHex;
	public boolean attached;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	public void onDetachedFromWindow() {
		// Cleared before super, so an applyColor arriving during detach no longer calls
		// invalidate.
		attached = false;
		super.onDetachedFromWindow();
	}

	public GlowRingView(Context context) {
		super(context);
	}

	@Override
	public void applyColor(final String hex) {
		colorHex = hex;
		// A detached view has nothing on screen to refresh; the stored colour is used at the next
		// draw after attach.
		if (attached) invalidate();
	}

	@Override public void setTypeface(Typeface tf) { }
	@Override public void refresh() { }

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = paint;
		ColorUtil.applyColor(new StringBuilder("#"), colorHex, p);
		p.setStyle(Paint.Style.STROKE);
		// Integer division: baseStroke 10 gives a width of 15, and baseStroke 1 gives 1.
		p.setStrokeWidth(baseStroke + baseStroke / 2);
		ColorUtil.applyColor(new StringBuilder("#80"), colorHex, p);
		int sw = baseStroke;
		int r80 = sw * 3 / 2;
		p.setStrokeWidth(sw);
		int rr = radius;
		// Inset by one and a half strokes so the outer band stays inside radius; with radius 200
		// and sw 10, r = 185.
		int r = rr - r80;
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		// Drawing angles are degrees clockwise from three o'clock; the thick spans 105 to 185 and
		// 285 to 365 alternate with the thin spans below to close the full circle.
		canvas.drawArc(bounds, 105f, 80f, false, p);
		canvas.drawArc(bounds, 285f, 80f, false, p);
		p.setColor(Color.parseColor("#80" + colorHex));
		p.setStrokeWidth(sw / 4);
		canvas.drawArc(bounds, 185f, 100f, false, p);
		// 365 wraps to 5, so this thin arc covers 5 to 105.
		canvas.drawArc(bounds, 365f, 100f, false, p);
		p.setColor(Color.parseColor("#" + colorHex));
		p.setStrokeWidth(sw * 2);
		r = rr - sw * 3;
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		// Six 30-degree notches with 5-degree gaps fill 5 to 105 and 185 to 285, the spans left by
		// the thick outer arcs.
		canvas.drawArc(bounds, 5f, 30f, false, p);
		canvas.drawArc(bounds, 40f, 30f, false, p);
		canvas.drawArc(bounds, 75f, 30f, false, p);
		canvas.drawArc(bounds, 185f, 30f, false, p);
		canvas.drawArc(bounds, 220f, 30f, false, p);
		canvas.drawArc(bounds, 255f, 30f, false, p);
		p.setColor(Color.parseColor("#4D" + colorHex));
		p.setStrokeWidth(sw / 5);
		// Faint 30%-alpha arcs on the same radius fill the two spans the notches leave empty.
		canvas.drawArc(bounds, 105f, 80f, false, p);
		canvas.drawArc(bounds, 285f, 80f, false, p);
		p.setColor(Color.parseColor("#" + colorHex));
		p.setStrokeWidth(sw / 2);
		r = rr - sw * 5;
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		// Eight 40-degree segments start every 45 degrees, leaving a 5-degree gap between
		// neighbours.
		canvas.drawArc(bounds, 0f, 40f, false, p);
		canvas.drawArc(bounds, 45f, 40f, false, p);
		canvas.drawArc(bounds, 90f, 40f, false, p);
		canvas.drawArc(bounds, 135f, 40f, false, p);
		canvas.drawArc(bounds, 180f, 40f, false, p);
		canvas.drawArc(bounds, 225f, 40f, false, p);
		canvas.drawArc(bounds, 270f, 40f, false, p);
		canvas.drawArc(bounds, 315f, 40f, false, p);
		ColorUtil.applyColor(new StringBuilder("#80"), colorHex, p);
		p.setStrokeWidth(sw);
		r = rr - sw * 5 - sw;
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		canvas.drawArc(bounds, 0f, 360f, false, p);
		// Same radius as the dot ring below, so the dots sit centred on this thin circle.
		r = rr - sw * 5 - sw * 2 - sw / 2;
		p.setStrokeWidth(4f);
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		canvas.drawArc(bounds, 0f, 360f, false, p);
		p.setStrokeWidth(4f);
		ColorUtil.applyColor(new StringBuilder("#"), colorHex, p);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		// ring of 18 dots, one every 20 degrees
		int cr = rr - sw * 5 - sw * 2 - sw / 2;
		// With sw 10 each dot has radius 3 (10 / 3 truncated); an sw under 3 gives radius 0.
		canvas.drawCircle((float)MathUtils.polarX(0d, cr, centerX), (float)MathUtils.polarY(0d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(0.3490658503988659d, cr, centerX), (float)MathUtils.polarY(0.3490658503988659d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(0.6981317007977318d, cr, centerX), (float)MathUtils.polarY(0.6981317007977318d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(1.0471975511965976d, cr, centerX), (float)MathUtils.polarY(1.0471975511965976d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(1.3962634015954636d, cr, centerX), (float)MathUtils.polarY(1.3962634015954636d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(1.7453292519943295d, cr, centerX), (float)MathUtils.polarY(1.7453292519943295d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(2.0943951023931953d, cr, centerX), (float)MathUtils.polarY(2.0943951023931953d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(2.443460952792061d, cr, centerX), (float)MathUtils.polarY(2.443460952792061d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(2.792526803190927d, cr, centerX), (float)MathUtils.polarY(2.792526803190927d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(3.141592653589793d, cr, centerX), (float)MathUtils.polarY(3.141592653589793d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(3.490658503988659d, cr, centerX), (float)MathUtils.polarY(3.490658503988659d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(3.839724354387525d, cr, centerX), (float)MathUtils.polarY(3.839724354387525d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(4.1887902047863905d, cr, centerX), (float)MathUtils.polarY(4.1887902047863905d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(4.537856055185257d, cr, centerX), (float)MathUtils.polarY(4.537856055185257d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(4.886921905584122d, cr, centerX), (float)MathUtils.polarY(4.886921905584122d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(5.235987755982989d, cr, centerX), (float)MathUtils.polarY(5.235987755982989d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(5.585053606381854d, cr, centerX), (float)MathUtils.polarY(5.585053606381854d, cr, centerY), sw / 3, p);
		canvas.drawCircle((float)MathUtils.polarX(5.934119456780721d, cr, centerX), (float)MathUtils.polarY(5.934119456780721d, cr, centerY), sw / 3, p);
		p.setColor(Color.parseColor(ColorStrings.styledColorBuilder(p, Paint.Style.STROKE, "#").append(colorHex).toString()));
		p.setStrokeWidth(sw * 2);
		// The dot effect stays on the Paint only until the reset below; without that reset, the
		// solid ring would be dotted too.
		p.setPathEffect(dotEffect);
		r = rr - sw * 7 - sw * 3;
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		canvas.drawArc(bounds, 0f, 360f, false, p);
		// Reset clears the path effect and every earlier setting, so anti-aliasing and style must
		// be set again.
		p.reset();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.parseColor("#" + colorHex));
		p.setStrokeWidth(sw * 2);
		// The stroke width is set to sw * 2 just above and then overwritten to 5 pixels here, so
		// this ring is drawn 5 pixels wide.
		r = rr - sw * 7 - sw * 2;
		p.setStrokeWidth(5f);
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		canvas.drawArc(bounds, 0f, 360f, false, p);
		p.setColor(Color.parseColor("#80" + colorHex));
		p.setStrokeWidth(5f);
		p.setPathEffect(dashEffect);
		r = rr - sw * 7 - sw * 4 - sw / 2;
		bounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
		canvas.drawArc(bounds, 0f, 360f, false, p);
		// Clears the dash effect before the glow is drawn.
		p.reset();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.parseColor("#80" + colorHex));
		p.setStrokeWidth(5f);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		ColorUtil.applyColor(new StringBuilder("#"), colorHex, p);
		// The blur mask softens the filled centre disc into a glow; radius sw / 2 + sw * 2 gives
		// 25 for sw 10.
		p.setMaskFilter(blurFilter);
		canvas.drawCircle(centerX, centerY, sw / 2 + sw * 2, p);
		// The reset removes the blur so the core dot and triangles draw sharp.
		p.reset();
		p.setAntiAlias(true);
		p.setStrokeWidth(5f);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setColor(Color.parseColor("#" + colorHex));
		ColorUtil.applyColor(new StringBuilder("#"), colorHex, p);
		canvas.drawCircle(centerX, centerY, sw / 5, p);
		// two small triangles pointing out of the centre, one on each side
		float bx, by, rx, ry, lx, ly;
		// Each triangle's inner vertex sits sw / 5 from the centre, the same radius as the core
		// dot just drawn, so the triangle starts at its rim.
		int truncateRadius = sw / 5;
		// Minus 20 degrees; the two outer vertices sit at plus and minus 20 degrees, one and a
		// half strokes from the centre, forming a narrow wedge along the 0-degree axis.
		double railAngle = -0.3490658503988659d;
		bx = (float) MathUtils.polarX(0d, truncateRadius, centerX);
		by = (float) MathUtils.polarY(0d, truncateRadius, centerY);
		rx = (float) MathUtils.polarX(railAngle, sw * 3 / 2, centerX);
		ry = (float) MathUtils.polarY(railAngle, sw * 3 / 2, centerY);
		lx = (float) MathUtils.polarX(-railAngle, sw * 3 / 2, centerX);
		ly = (float) MathUtils.polarY(-railAngle, sw * 3 / 2, centerY);
		path.reset();
		path.moveTo(bx, by);
		path.lineTo(rx, ry);
		path.lineTo(lx, ly);
		// Closing back to the start point makes the fill form a complete triangle.
		path.lineTo(bx, by);
		canvas.drawPath(path, p);
		railAngle = Math.PI;
		bx = (float) MathUtils.polarX(railAngle, truncateRadius, centerX);
		by = (float) MathUtils.polarY(railAngle, truncateRadius, centerY);
		// 160 and 200 degrees mirror the first wedge about the centre, so the second wedge points
		// along 180 degrees.
		rx = (float) MathUtils.polarX(2.792526803190927d, sw * 3 / 2, centerX);
		ry = (float) MathUtils.polarY(2.792526803190927d, sw * 3 / 2, centerY);
		lx = (float) MathUtils.polarX(3.490658503988659d, sw * 3 / 2, centerX);
		ly = (float) MathUtils.polarY(3.490658503988659d, sw * 3 / 2, centerY);
		path.reset();
		path.moveTo(bx, by);
		path.lineTo(rx, ry);
		path.lineTo(lx, ly);
		path.lineTo(bx, by);
		canvas.drawPath(path, p);
	}
}
