/*
 * Stand-in for the native emulation engine, libfbawrapper.so, behind com.alnofen.fba.FbaEmu.
 * It is not the engine: it emulates and draws nothing. It records what the Java side gives it and
 * answers from its inputs (the ROM file and its name, the game's cheat file, IPS .dat files and its
 * own state files) so that the Java code runs and can be checked. The state files it saves also
 * hold the players' last input words and the cheats turned on, so those can be checked too.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define FN(type, name) JNIEXPORT type JNICALL Java_com_alnofen_fba_FbaEmu_##name
#define VIDEO_WIDTH 320
#define VIDEO_HEIGHT 224
#define MAX_CHEATS 64

static char biosDir[1024], configDir[1024], cheatDir[1100], initRom[256], romPath[1024];
static int keyMap[2], emuMode, soundOn, control[2], glQuality, keys[4];
static int ipsMode, ipsEnabled, ipsCount, cheatValue[MAX_CHEATS], cheatOn[MAX_CHEATS];
static long frames;

static void getStr(JNIEnv *env, jstring s, char *out, size_t len)
{
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	snprintf(out, len, "%s", c ? c : "");
	if (c)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

/* The ROM a call means, as a base name ("/a/b/kof99.zip" gives "kof99"): the name or path it
 * gives, or for "" the loaded ROM (before any load, the one soInit named). */
static void romName(JNIEnv *env, jstring s, char *out, size_t len)
{
	char buf[1024], *dot;
	const char *p;
	getStr(env, s, buf, sizeof buf);
	p = *buf ? buf : *romPath ? romPath : initRom;
	p = strrchr(p, '/') ? strrchr(p, '/') + 1 : p;
	snprintf(out, len, "%s", p);
	dot = strrchr(out, '.');
	if (dot && dot != out)
		*dot = 0;
}

/* Reads the game's cheat file <cheatDir><rom>.ini: a line `cheat "Name"` starts a cheat and the
 * lines `N "Option"` after it are its options. With cheat < 0 it returns the number of cheats;
 * otherwise it returns that cheat's option count and copies into out its name (opt < 0) or the
 * name of option opt. A missing file has no cheats. */
static int readCheats(const char *rom, int cheat, int opt, char *out, size_t len)
{
	char path[1400], line[512], *s, *q, *e;
	int c = -1, o = 0, n = 0;
	FILE *f;
	snprintf(path, sizeof path, "%s%s.ini", cheatDir, rom);
	if (len)
		*out = 0;
	if (!(f = fopen(path, "r")))
		return 0;
	while (fgets(line, sizeof line, f)) {
		s = line + strspn(line, " \t");
		q = strchr(s, '"');
		e = q ? strrchr(q + 1, '"') : NULL;
		if (!e)
			continue;
		*e = 0;
		if (!strncmp(s, "cheat", 5)) {
			c++;
			o = 0;
			if (c == cheat && opt < 0)
				snprintf(out, len, "%s", q + 1);
		} else if (c >= 0 && *s >= '0' && *s <= '9') {
			if (c == cheat && o == opt)
				snprintf(out, len, "%s", q + 1);
			o++;
			if (c == cheat)
				n = o;
		}
	}
	fclose(f);
	return cheat < 0 ? c + 1 : n;
}

FN(jint, soInit)(JNIEnv *env, jclass cls, jint keyMapP1, jint keyMapP2, jstring bios, jstring rom,
		jstring config, jobject context)
{
	keyMap[0] = keyMapP1;
	keyMap[1] = keyMapP2;
	getStr(env, bios, biosDir, sizeof biosDir);
	getStr(env, rom, initRom, sizeof initRom);
	getStr(env, config, configDir, sizeof configDir);
	/* The data folder holds the cheat files in cheat/ (AppConfig.cheatDir). */
	snprintf(cheatDir, sizeof cheatDir, "%scheat/", configDir);
	return 0;
}

FN(jint, init)(JNIEnv *env, jclass cls, jint mode)
{
	emuMode = mode;
	return 0;
}

FN(jint, deinit)(JNIEnv *env, jclass cls)
{
	emuMode = 0;
	return 0;
}

FN(jint, setSoundEnable)(JNIEnv *env, jclass cls, jint enable)
{
	soundOn = enable;
	return 0;
}

FN(jint, setControl)(JNIEnv *env, jclass cls, jint a, jint b)
{
	control[0] = a;
	control[1] = b;
	return 0;
}

FN(jint, setGLQuality)(JNIEnv *env, jclass cls, jint quality)
{
	glQuality = quality;
	return 0;
}

/* The input word of player 0..3, sent before each frame. */
FN(jint, setKeyState)(JNIEnv *env, jclass cls, jint player, jint word)
{
	if (player >= 0 && player < 4)
		keys[player] = word;
	return 0;
}

FN(jint, ipsInit)(JNIEnv *env, jclass cls, jint mode)
{
	ipsMode = mode;
	ipsCount = 0;
	return 0;
}

FN(jint, enableIpsPatch)(JNIEnv *env, jclass cls, jint enable)
{
	ipsEnabled = enable;
	return 0;
}

FN(jint, addIpsPatch)(JNIEnv *env, jclass cls, jstring path)
{
	ipsCount++;
	return 0;
}

FN(jstring, getIpsPatchDesc)(JNIEnv *env, jclass cls, jstring path)
{
	char p[1024], text[512] = "";
	FILE *f;
	getStr(env, path, p, sizeof p);
	if ((f = fopen(p, "r"))) {
		if (fgets(text, sizeof text, f))
			text[strcspn(text, "\r\n")] = 0;
		fclose(f);
	}
	return (*env)->NewStringUTF(env, text);
}

FN(jint, cheatEnable)(JNIEnv *env, jclass cls, jint cheat, jint option)
{
	if (cheat >= 0 && cheat < MAX_CHEATS) {
		cheatValue[cheat] = option;
		cheatOn[cheat] = 1;
	}
	return 0;
}

FN(jint, loadRom)(JNIEnv *env, jclass cls, jstring path)
{
	char p[1024];
	FILE *f;
	int bad;
	getStr(env, path, p, sizeof p);
	f = fopen(p, "rb");
	bad = !f || (fgetc(f), ferror(f));
	if (f)
		fclose(f);
	if (bad)
		return 1;
	snprintf(romPath, sizeof romPath, "%s", p);
	frames = 0;
	return 0;
}

FN(jint, unloadRom)(JNIEnv *env, jclass cls)
{
	*romPath = 0;
	return 0;
}

FN(jint, getVideoWidth)(JNIEnv *env, jclass cls)
{
	return VIDEO_WIDTH;
}

FN(jint, getVideoHeight)(JNIEnv *env, jclass cls)
{
	return VIDEO_HEIGHT;
}

FN(jint, coreLoop)(JNIEnv *env, jclass cls, jint params)
{
	if (!*romPath)
		return 0;
	frames++;
	return 1;
}

FN(jint, drawBmp)(JNIEnv *env, jclass cls, jobject bitmap)
{
	return 0;
}

FN(jint, drawGL)(JNIEnv *env, jclass cls)
{
	return 0;
}

/* A state file holds the lines "rom <path of the loaded ROM>", "frames <count>",
 * "keys <input words of players 0..3>" and "cheat <index> <option>" per cheat turned on. */
FN(jint, saveState)(JNIEnv *env, jclass cls, jstring path)
{
	char p[1024];
	int i;
	FILE *f;
	getStr(env, path, p, sizeof p);
	if (!*romPath || !(f = fopen(p, "w")))
		return 1;
	fprintf(f, "rom %s\nframes %ld\nkeys %d %d %d %d\n", romPath, frames, keys[0], keys[1], keys[2], keys[3]);
	for (i = 0; i < MAX_CHEATS; i++)
		if (cheatOn[i])
			fprintf(f, "cheat %d %d\n", i, cheatValue[i]);
	return fclose(f) ? 1 : 0;
}

FN(jint, loadState)(JNIEnv *env, jclass cls, jstring path)
{
	char p[1024], line[1100];
	long n;
	int ok;
	FILE *f;
	getStr(env, path, p, sizeof p);
	if (!(f = fopen(p, "r")))
		return 1;
	ok = fgets(line, sizeof line, f) && !strncmp(line, "rom ", 4) && line[4] > ' ';
	if (ok && fscanf(f, "frames %ld", &n) == 1)
		frames = n;
	fclose(f);
	return ok ? 0 : 1;
}

/* index 0: the ROM's description, key 1 its title (the name); index 1: the name of cheat key. */
FN(jstring, getRomText)(JNIEnv *env, jclass cls, jstring path, jint index, jint key)
{
	char rom[256], text[512] = "";
	romName(env, path, rom, sizeof rom);
	if (index == 1)
		readCheats(rom, key, -1, text, sizeof text);
	else if (key == 1)
		snprintf(text, sizeof text, "%s", rom);
	return (*env)->NewStringUTF(env, text);
}

/* key 0: input flags (none), 1: players, 2: cheat count, 4: players to switch between,
 * 5: normal buttons. */
FN(jint, getRomInfo)(JNIEnv *env, jclass cls, jstring name, jint key)
{
	char rom[256];
	romName(env, name, rom, sizeof rom);
	switch (key) {
	case 1:
	case 4:
		return 2;
	case 2:
		return readCheats(rom, -1, -1, NULL, 0);
	case 5:
		return 6;
	}
	return 0;
}

FN(jint, getCheatOptionCount)(JNIEnv *env, jclass cls, jint cheat)
{
	char rom[256];
	romName(env, NULL, rom, sizeof rom);
	return readCheats(rom, cheat, -1, NULL, 0);
}

FN(jstring, getCheatOptionName)(JNIEnv *env, jclass cls, jint cheat, jint option)
{
	char rom[256], text[512];
	romName(env, NULL, rom, sizeof rom);
	readCheats(rom, cheat, option, text, sizeof text);
	return (*env)->NewStringUTF(env, text);
}
