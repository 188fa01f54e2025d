/*
 * Holds the result of parsing options: one private field per getter of b, each starting at a
 * default that stays unless the parser writes a new value. Writes go through package-private
 * setters, so code outside com.lanviza.e can only read the values. Setter names do not always
 * match their field: several are one-letter overloads told apart only by parameter type.
 */
package com.lanviza.e;

/**
 * The parser's settings: one field per option, set by d.
 */
public class c implements b {

	private boolean q;
	private boolean f;
	private boolean J;
	private boolean d;
	private boolean t;
	private boolean r;
	private boolean s;
	private boolean w;
	private boolean v;
	private boolean l;
	private boolean H;
	private boolean I;
	private boolean g;
	private boolean C;
	private boolean k;
	private boolean x;
	private boolean a;
	private boolean E;
	private boolean b;
	private boolean G;
	private boolean p;
	private boolean o;
	private boolean n;
	private boolean z;
	private boolean y;
	private boolean j;
	private boolean e;
	private boolean h;
	private boolean K;
	private boolean i;
	/**
	 * Touch listener and scroll events start on and are turned off only by their disable options;
	 * every other flag starts off.
	 */
	private boolean F = true;
	private boolean B = true;
	private boolean A;
	private boolean c;
	private boolean D;
	private boolean m;
	/**
	 * Fifteen minutes in ms: 15 * 60 * 1000 = 900000, kept when no session-length value is
	 * accepted.
	 */
	private long u = 15 * 60 * 1000;
	private int L = 72;
	private float M = 1.0f;
	private long N = 1000;
	/**
	 * Starts at 0, the int default, since it has no initializer.
	 */
	private int O;
	private int P = 64;
	/**
	 * Integer.MAX_VALUE leaves the line count bounded only by int range until an option sets it.
	 */
	private int Q = Integer.MAX_VALUE;
	private float R = 0.80f;
	/**
	 * a = 10 and b = 5 until max-shakes-in-time-period supplies another pair.
	 */
	private a S = new a(10, 5);
	private int T = Integer.MAX_VALUE;

	@Override
	public boolean q() {
		return q;
	}

	void q(boolean value) {
		q = value;
	}

	@Override
	public boolean f() {
		return f;
	}

	void f(boolean value) {
		f = value;
	}

	@Override
	public boolean J() {
		return J;
	}

	void J(boolean value) {
		J = value;
	}

	@Override
	public boolean d() {
		return d;
	}

	void d(boolean value) {
		d = value;
	}

	@Override
	public boolean t() {
		return t;
	}

	void t(boolean value) {
		t = value;
	}

	@Override
	public boolean r() {
		return r;
	}

	void r(boolean value) {
		r = value;
	}

	@Override
	public boolean s() {
		return s;
	}

	void s(boolean value) {
		s = value;
	}

	@Override
	public boolean w() {
		return w;
	}

	void w(boolean value) {
		w = value;
	}

	@Override
	public boolean v() {
		return v;
	}

	void v(boolean value) {
		v = value;
	}

	@Override
	public boolean l() {
		return l;
	}

	void l(boolean value) {
		l = value;
	}

	@Override
	public boolean H() {
		return H;
	}

	void H(boolean value) {
		H = value;
	}

	@Override
	public boolean I() {
		return I;
	}

	void I(boolean value) {
		I = value;
	}

	@Override
	public boolean g() {
		return g;
	}

	void g(boolean value) {
		g = value;
	}

	@Override
	public boolean C() {
		return C;
	}

	void C(boolean value) {
		C = value;
	}

	@Override
	public boolean k() {
		return k;
	}

	void k(boolean value) {
		k = value;
	}

	@Override
	public boolean x() {
		return x;
	}

	void x(boolean value) {
		x = value;
	}

	@Override
	public boolean a() {
		return a;
	}

	void a(boolean value) {
		a = value;
	}

	@Override
	public boolean E() {
		return E;
	}

	void E(boolean value) {
		E = value;
	}

	@Override
	public boolean b() {
		return b;
	}

	void b(boolean value) {
		b = value;
	}

	@Override
	public boolean G() {
		return G;
	}

	void G(boolean value) {
		G = value;
	}

	@Override
	public boolean p() {
		return p;
	}

	void p(boolean value) {
		p = value;
	}

	@Override
	public boolean o() {
		return o;
	}

	void o(boolean value) {
		o = value;
	}

	@Override
	public boolean n() {
		return n;
	}

	void n(boolean value) {
		n = value;
	}

	@Override
	public boolean z() {
		return z;
	}

	void z(boolean value) {
		z = value;
	}

	@Override
	public boolean y() {
		return y;
	}

	void y(boolean value) {
		y = value;
	}

	@Override
	public boolean j() {
		return j;
	}

	void j(boolean value) {
		j = value;
	}

	@Override
	public boolean e() {
		return e;
	}

	void e(boolean value) {
		e = value;
	}

	@Override
	public boolean h() {
		return h;
	}

	void h(boolean value) {
		h = value;
	}

	@Override
	public boolean K() {
		return K;
	}

	/**
	 * Writes K, not a field named u. The letter u is shared with the long getter u(), and this
	 * overload is chosen only for a boolean argument.
	 */
	void u(boolean value) {
		K = value;
	}

	@Override
	public boolean i() {
		return i;
	}

	void i(boolean value) {
		i = value;
	}

	@Override
	public boolean F() {
		return F;
	}

	void F(boolean value) {
		F = value;
	}

	@Override
	public boolean B() {
		return B;
	}

	void B(boolean value) {
		B = value;
	}

	@Override
	public boolean A() {
		return A;
	}

	void A(boolean value) {
		A = value;
	}

	@Override
	public boolean c() {
		return c;
	}

	void c(boolean value) {
		c = value;
	}

	@Override
	public boolean D() {
		return D;
	}

	void D(boolean value) {
		D = value;
	}

	@Override
	public boolean m() {
		return m;
	}

	void m(boolean value) {
		m = value;
	}

	@Override
	public long u() {
		return u;
	}

	/**
	 * Writes u, the session length. b has four overloads, so b(5L) lands here, b(5) goes to the
	 * int one that writes L, and b(0.5f) goes to the float one that writes M.
	 */
	void b(long value) {
		u = value;
	}

	@Override
	public int L() {
		return L;
	}

	void b(int value) {
		L = value;
	}

	@Override
	public float M() {
		return M;
	}

	void b(float value) {
		M = value;
	}

	@Override
	public long N() {
		return N;
	}

	/**
	 * Writes N. a(1000L) lands here, while a(1000) would pick a(int) and write P instead.
	 */
	void a(long value) {
		N = value;
	}

	@Override
	public int O() {
		return O;
	}

	/**
	 * Writes O; this is the int overload of e, unlike e(boolean), which writes e.
	 */
	void e(int value) {
		O = value;
	}

	@Override
	public int P() {
		return P;
	}

	/**
	 * Writes P. A char, byte or short argument also lands here, since widening to int is the
	 * closest match among the a overloads.
	 */
	void a(int value) {
		P = value;
	}

	@Override
	public int Q() {
		return Q;
	}

	void c(int value) {
		Q = value;
	}

	@Override
	public float R() {
		return R;
	}

	/**
	 * Writes R; a float argument picks this a over a(long) and a(int).
	 */
	void a(float value) {
		R = value;
	}

	@Override
	public a S() {
		return S;
	}

	/**
	 * Stores the given object itself, not a copy.
	 */
	void a(a value) {
		S = value;
	}

	@Override
	public int T() {
		return T;
	}

	void d(int value) {
		T = value;
	}
}
