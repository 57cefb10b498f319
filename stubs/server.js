#!/usr/bin/env node
// Stand-in for the local novel-download server that the Wear OS app starts as `libnoveldl.so`.
// The real binary cannot be had here, so this small replacement was written from the app's
// ApiClient calls and the models' fromJson. It serves a local catalogue (catalogue.json beside
// this file) under /novel and does the real work on it: search, book detail, chapter text, a
// chapter cache, background download tasks exporting txt/html/epub, a bookshelf with reading
// history, configuration, a source speed test and PNG covers.
// Usage: node server.js web [--port N] [--no-browser]. The working directory is the download
// root and holds every state file; the process exits when its standard input closes.
// Plain Node.js, built-in modules only.
'use strict';

const http = require('http'), fs = require('fs'), path = require('path');
const zlib = require('zlib'), crypto = require('crypto'), { URL } = require('url');

const VERSION = '0.1.0-standin';
const PREFIX = '/novel';
const ROOT = process.cwd();
const TASK_MS = Number(process.env.NOVELDL_TASK_MS) > 0 ? Number(process.env.NOVELDL_TASK_MS) : 5000;

// ───────────────────────── catalogue ─────────────────────────

const CAT = JSON.parse(fs.readFileSync(path.join(__dirname, 'catalogue.json'), 'utf8'));
const SITES = new Map(CAT.sites.map((s) => [s.key, s]));
const BOOKS = new Map(); // "site\nbook_id" -> { site, id, work }
const SITE_BOOKS = new Map(CAT.sites.map((s) => [s.key, []]));

function addWork(work) {
  for (const [site, id] of Object.entries(work.on)) {
    if (!SITES.has(site)) throw new Error(`catalogue: unknown site ${site} for ${work.title}`);
    const book = { site, id, work };
    BOOKS.set(`${site}\n${id}`, book);
    SITE_BOOKS.get(site).push(book);
  }
}
for (const w of CAT.books || []) addWork(w);
for (const s of CAT.series || []) {
  for (let n = 1; n <= s.count; n++) {
    const sub = (t) => String(t).replace(/\{n\}/g, String(n));
    const on = Object.fromEntries(Object.entries(s.on).map(([k, v]) => [k, sub(v)]));
    addWork({ ...s, title: sub(s.title), description: sub(s.description), on });
  }
}

const findBook = (site, id) => BOOKS.get(`${site}\n${id}`);

function seeded(text) {
  // mulberry32 seeded from a hash of the text: the same book and chapter always give the same words.
  let a = crypto.createHash('sha1').update(text).digest().readUInt32LE(0);
  return () => {
    a = (a + 0x6d2b79f5) | 0;
    let t = Math.imul(a ^ (a >>> 15), 1 | a);
    t = (t + Math.imul(t ^ (t >>> 7), 61 | t)) ^ t;
    return (t ^ (t >>> 14)) >>> 0;
  };
}
const pick = (r, arr) => arr[r() % arr.length];

const CN_NUM = ['零', '一', '二', '三', '四', '五', '六', '七', '八', '九', '十'];
const { chapter_titles: PHRASES, places: PLACES, things: THINGS, times: TIMES, sentences: SENTENCES } = CAT.words;

const volumeOf = (n, total) => (total > 100 ? `第${CN_NUM[Math.ceil(n / 100)] || Math.ceil(n / 100)}卷` : '正文');

const chapterMemo = new Map();
function chapterList(book) {
  const key = `${book.site}\n${book.id}`;
  if (chapterMemo.has(key)) return chapterMemo.get(key);
  const base = SITES.get(book.site).base_url || `http://${book.site}.invalid`;
  const total = book.work.chapters;
  const list = [];
  for (let n = 1; n <= total; n++) {
    const r = seeded(`${book.work.title}|${book.work.author}|title|${n}`);
    list.push({ id: String(n), title: `第${n}章 ${pick(r, PHRASES)}`, url: `${base}/book/${book.id}/${n}.html`, volume: volumeOf(n, total), order: n });
  }
  chapterMemo.set(key, list);
  return list;
}

// A few paragraphs drawn from a shuffled deck of sentences, seeded by book and chapter.
function chapterText(book, ch) {
  const w = book.work;
  const r = seeded(`${w.title}|${w.author}|text|${ch.order}`);
  let deck = [];
  const sentence = () => {
    if (!deck.length) deck = SENTENCES.map((t) => [r(), t]).sort((x, y) => x[0] - y[0]).map((x) => x[1]);
    return deck.pop().replace(/\{hero\}/g, w.hero || '他').replace('{place}', pick(r, PLACES))
      .replace('{thing}', pick(r, THINGS)).replace('{time}', pick(r, TIMES));
  };
  const paras = Array.from({ length: 4 + (r() % 3) }, () => '　　' + Array.from({ length: 2 + (r() % 3) }, sentence).join(''));
  return paras.join('\n\n');
}

const sourceUrl = (b) => `${SITES.get(b.site).base_url || `http://${b.site}.invalid`}/book/${b.id}/`;
const coverUrl = (b, host) => `http://${host}${PREFIX}/covers/${encodeURIComponent(b.site)}/${encodeURIComponent(b.id)}.png`;
const latestTitle = (b) => { const l = chapterList(b); return l.length ? l[l.length - 1].title : ''; };

// ───────────────────────── state files ─────────────────────────

function loadJson(name, fallback) {
  try { return JSON.parse(fs.readFileSync(path.join(ROOT, name), 'utf8')); } catch (e) { return fallback; }
}
function saveJson(name, data) { // write then rename, so a reader never sees half a file
  const p = path.join(ROOT, name);
  fs.writeFileSync(p + '.tmp', JSON.stringify(data, null, 2));
  fs.renameSync(p + '.tmp', p);
}
const resolveDir = (d) => path.resolve(ROOT, d || '.');

const CFG_DEFAULTS = {
  raw_data_dir: 'raw_data', output_dir: 'downloads', cache_dir: 'cache', request_interval: 0.5, workers: 4,
  max_connections: 10, max_rps: 0, retry_times: 3, backoff_factor: 2, timeout: 10, disable_cache: false,
  web_page_size: 50, cli_page_size: 30, blur_web_images: false, locale_style: 'original', formats: ['epub', 'txt'],
  append_timestamp: false, include_picture: true, filename_template: '{title}_{author}',
};
const onlyKeys = (o, defaults) => Object.fromEntries(Object.keys(defaults).map((k) => [k, k in o ? o[k] : defaults[k]]));
const generalConfig = () => onlyKeys(loadJson('general-config.json', {}), CFG_DEFAULTS);

// Rejects a field whose JSON type differs from its default's, as a typed decoder would.
function checkTypes(patch, defaults) {
  for (const [k, v] of Object.entries(patch).filter(([key]) => key in defaults)) {
    const d = defaults[k];
    if (Array.isArray(d) ? !Array.isArray(v) || v.some((x) => typeof x !== 'string') : typeof v !== typeof d || v === null) fail(400, `invalid value for ${k}`);
  }
}

function siteDefaults(s) {
  return { key: s.key, display_name: s.display_name, login_required: !!s.login_required, worker_limit: 2, fetch_images: true,
    locale_style: '', username: '', password: '', cookie: '', mirror_hosts: [] };
}
function siteConfig(s) {
  const stored = loadJson('site-configs.json', {})[s.key] || {};
  return { ...onlyKeys(stored, siteDefaults(s)), key: s.key, display_name: s.display_name };
}

// ───────────────────────── chapter cache ─────────────────────────

const safeName = (s) => encodeURIComponent(String(s)).replace(/^\.+/, (m) => '%2E'.repeat(m.length));
const cacheDirOf = (site, id) => path.join(resolveDir(generalConfig().cache_dir || 'cache'), safeName(site), safeName(id));
const cacheFile = (b, chId) => path.join(cacheDirOf(b.site, b.id), safeName(chId) + '.json');
function readCached(b, ch) {
  try { return JSON.parse(fs.readFileSync(cacheFile(b, ch.id), 'utf8')); } catch (e) { return null; }
}
function writeCached(b, ch, content) {
  fs.mkdirSync(cacheDirOf(b.site, b.id), { recursive: true });
  fs.writeFileSync(cacheFile(b, ch.id), JSON.stringify({ ...ch, content }));
}
function cachedIds(site, id) { // names as stored, compare with safeName(chapter id)
  try { return new Set(fs.readdirSync(cacheDirOf(site, id)).filter((f) => f.endsWith('.json')).map((f) => f.slice(0, -5))); } catch (e) { return new Set(); }
}

// ───────────────────────── http plumbing ─────────────────────────

class HttpError extends Error {
  constructor(status, message) { super(message); this.status = status; }
}
function fail(status, message) { throw new HttpError(status, message); }

function send(res, status, type, body, extra = {}) {
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': body.length, ...extra });
  res.end(body);
}
const sendJson = (res, status, obj) => send(res, status, 'application/json; charset=utf-8', Buffer.from(JSON.stringify(obj)));
// Like Go's http.Error: a plain-text body, so the app's JSONObject(body) fails and shows the error.
const sendText = (res, status, text) => send(res, status, 'text/plain; charset=utf-8', Buffer.from(text + '\n'), { 'X-Content-Type-Options': 'nosniff' });

async function readBody(req) {
  const chunks = [];
  let size = 0;
  for await (const c of req) {
    if ((size += c.length) > 1 << 20) fail(413, 'request body too large');
    chunks.push(c);
  }
  const text = Buffer.concat(chunks).toString('utf8').trim();
  let v;
  try { v = text ? JSON.parse(text) : {}; } catch (e) { fail(400, 'invalid JSON body'); }
  if (v === null || typeof v !== 'object' || Array.isArray(v)) fail(400, 'request body must be a JSON object');
  return v;
}

const str = (v) => (v === undefined || v === null ? '' : String(v));
const intParam = (v, def, min, max) => (Number.isFinite(parseInt(v, 10)) ? Math.min(max, Math.max(min, parseInt(v, 10))) : def);
const pageInfo = (page, size, total) => ({ page, page_size: size, total, has_prev: page > 1, has_next: page * size < total });

// The book on a known, working site, else the error the real server would answer.
function liveBook(site, id) {
  if (!site || !id) fail(400, 'site and book_id are required');
  const s = SITES.get(site) || fail(404, 'unknown site');
  if (s.fail) fail(502, s.fail);
  return findBook(site, id) || fail(404, 'book not found');
}

// ───────────────────────── search ─────────────────────────

function variantJson(b, host) {
  const w = b.work;
  return { site: b.site, book_id: b.id, title: w.title, author: w.author, description: w.description,
    url: sourceUrl(b), latest_chapter: latestTitle(b), cover_url: coverUrl(b, host) };
}

// Groups the hits by title+author; the first requested site that has a book gives its primary.
function searchCatalogue(keyword, sites) {
  const kw = keyword.toLowerCase();
  const warnings = [];
  const groups = new Map();
  for (const key of sites) {
    const s = SITES.get(key);
    if (!s) { warnings.push({ site: key, error: '未知书源' }); continue; }
    if (!s.capabilities.search) { warnings.push({ site: key, error: '该书源不支持搜索' }); continue; }
    if (s.fail) { warnings.push({ site: key, error: s.fail }); continue; }
    for (const b of SITE_BOOKS.get(key)) {
      const { title, author } = b.work;
      if (!title.toLowerCase().includes(kw) && !author.toLowerCase().includes(kw)) continue;
      const gk = `${title}|${author}`;
      if (!groups.has(gk)) groups.set(gk, []);
      groups.get(gk).push(b);
    }
  }
  return { groups: [...groups.entries()], warnings };
}

function requestedSites(list) {
  const arr = Array.isArray(list) ? list.map(str).filter(Boolean) : [];
  const uniq = [...new Set(arr)];
  return uniq.length ? uniq : CAT.sites.filter((s) => s.default_available).map((s) => s.key);
}

// ───────────────────────── covers (PNG) and epub (zip) ─────────────────────────

const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (let i = 0; i < buf.length; i++) c = CRC_TABLE[(c ^ buf[i]) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}

const COLOURS = [[0x8e, 0x44, 0x3d], [0x2e, 0x6b, 0x8a], [0x4a, 0x7c, 0x59], [0x7a, 0x5c, 0x99], [0xb0, 0x7d, 0x2b], [0x3d, 0x5a, 0x80], [0x99, 0x4c, 0x6b], [0x55, 0x6b, 0x2f]];
// A 48×64 solid-colour PNG; the colour comes from the book.
function coverPng(site, id) {
  const [r, g, b] = COLOURS[crypto.createHash('sha1').update(`${site}\n${id}`).digest()[0] % COLOURS.length];
  const w = 48, h = 64;
  const row = Buffer.alloc(1 + w * 3); // filter byte 0, then RGB triples
  for (let x = 0; x < w; x++) { row[1 + x * 3] = r; row[2 + x * 3] = g; row[3 + x * 3] = b; }
  const u32 = (v) => { const x = Buffer.alloc(4); x.writeUInt32BE(v >>> 0); return x; };
  const chunk = (type, data) => { const td = Buffer.concat([Buffer.from(type), data]); return Buffer.concat([u32(data.length), td, u32(crc32(td))]); };
  const ihdr = Buffer.concat([u32(w), u32(h), Buffer.from([8, 2, 0, 0, 0])]); // 8-bit RGB
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(new Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

// Little-endian header from [bytes, value] pairs.
const le = (...fields) => Buffer.concat(fields.map(([n, v]) => {
  const buf = Buffer.alloc(n);
  if (n === 2) buf.writeUInt16LE(v); else buf.writeUInt32LE(v >>> 0);
  return buf;
}));

// Minimal zip writer: entries are [name, data, compress]; stored entries keep method 0.
function zip(entries) {
  const now = new Date();
  const time = (now.getHours() << 11) | (now.getMinutes() << 5) | (now.getSeconds() >> 1);
  const date = ((now.getFullYear() - 1980) << 9) | ((now.getMonth() + 1) << 5) | now.getDate();
  const parts = [], central = [];
  let offset = 0;
  for (const [name, raw, compress] of entries) {
    const data = Buffer.isBuffer(raw) ? raw : Buffer.from(raw, 'utf8');
    const nameB = Buffer.from(name, 'utf8');
    const body = compress ? zlib.deflateRawSync(data) : data;
    const common = [[2, 20], [2, 0], [2, compress ? 8 : 0], [2, time], [2, date], [4, crc32(data)], [4, body.length], [4, data.length], [2, nameB.length], [2, 0]];
    parts.push(le([4, 0x04034b50], ...common), nameB, body);
    central.push(le([4, 0x02014b50], [2, 20], ...common, [2, 0], [2, 0], [2, 0], [4, 0], [4, offset]), nameB);
    offset += 30 + nameB.length + body.length;
  }
  const cd = Buffer.concat(central);
  const end = le([4, 0x06054b50], [2, 0], [2, 0], [2, entries.length], [2, entries.length], [4, cd.length], [4, offset], [2, 0]);
  return Buffer.concat([...parts, cd, end]);
}

const esc = (s) => String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
const paragraphs = (text) => text.split(/\n\s*\n/).map((p) => p.trim()).filter(Boolean);
const XML = '<?xml version="1.0" encoding="utf-8"?>\n';
const xhtml = (title, body) => `${XML}<!DOCTYPE html>\n<html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops" xml:lang="zh-CN">\n<head><meta charset="utf-8"/><title>${esc(title)}</title></head>\n<body>\n${body}\n</body>\n</html>\n`;

function buildEpub(b, chapters, withCover) {
  const w = b.work;
  const h = crypto.createHash('sha1').update(`${b.site}/${b.id}`).digest('hex');
  const uid = `urn:uuid:${h.slice(0, 8)}-${h.slice(8, 12)}-5${h.slice(13, 16)}-a${h.slice(17, 20)}-${h.slice(20, 32)}`;
  const file = (c) => `c${String(c.order).padStart(4, '0')}.xhtml`;
  const list = (fn) => chapters.map(fn).join('\n');
  const opf = `${XML}<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="bookid" xml:lang="zh-CN">
<metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="bookid">${uid}</dc:identifier><dc:language>zh-CN</dc:language>
<dc:title>${esc(w.title)}</dc:title><dc:creator>${esc(w.author)}</dc:creator><dc:description>${esc(w.description)}</dc:description>
<meta property="dcterms:modified">${isoNow()}</meta>${withCover ? '<meta name="cover" content="cover-image"/>' : ''}</metadata>
<manifest><item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>
${withCover ? '<item id="cover-image" href="cover.png" media-type="image/png" properties="cover-image"/>\n' : ''}${list((c) => `<item id="c${c.order}" href="${file(c)}" media-type="application/xhtml+xml"/>`)}
</manifest>
<spine toc="ncx">${list((c) => `<itemref idref="c${c.order}"/>`)}</spine>
</package>
`;
  const nav = xhtml(w.title, `<nav epub:type="toc" id="toc"><h1>目录</h1><ol>\n${list((c) => `<li><a href="${file(c)}">${esc(c.title)}</a></li>`)}\n</ol></nav>`);
  const ncx = `${XML}<ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><head><meta name="dtb:uid" content="${uid}"/></head>
<docTitle><text>${esc(w.title)}</text></docTitle><navMap>
${list((c) => `<navPoint id="p${c.order}" playOrder="${c.order}"><navLabel><text>${esc(c.title)}</text></navLabel><content src="${file(c)}"/></navPoint>`)}
</navMap></ncx>
`;
  const container = `${XML}<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles>
<rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>
`;
  const entries = [['mimetype', 'application/epub+zip', false], ['META-INF/container.xml', container, true],
    ['OEBPS/content.opf', opf, true], ['OEBPS/nav.xhtml', nav, true], ['OEBPS/toc.ncx', ncx, true]];
  if (withCover) entries.push(['OEBPS/cover.png', coverPng(b.site, b.id), false]);
  for (const c of chapters) {
    entries.push([`OEBPS/${file(c)}`, xhtml(c.title, `<h2>${esc(c.title)}</h2>\n${paragraphs(c.content).map((p) => `<p>${esc(p)}</p>`).join('\n')}`), true]);
  }
  return zip(entries);
}

function exportBook(b, formats) {
  const cfg = generalConfig();
  const w = b.work;
  const dir = resolveDir(cfg.output_dir || 'downloads');
  fs.mkdirSync(dir, { recursive: true });
  const fields = { title: w.title, author: w.author, site: b.site, book_id: b.id };
  let base = String(cfg.filename_template || '{title}_{author}').replace(/\{(title|author|site|book_id)\}/g, (_, k) => fields[k]);
  base = base.replace(/[/\\\0]/g, '').trim();
  if (!base || /^\.+$/.test(base)) base = safeName(b.id);
  if (cfg.append_timestamp) base += '_' + isoNow().replace(/[-:]/g, '').replace('T', '_').replace('Z', '');
  const chapters = chapterList(b).map((c) => ({ ...c, content: (readCached(b, c) || {}).content || chapterText(b, c) }));
  const site = SITES.get(b.site).display_name;
  const html = () => `<!DOCTYPE html>\n<html lang="zh-CN">\n<head><meta charset="utf-8"><title>${esc(w.title)}</title></head>\n<body>\n` +
    `<h1>${esc(w.title)}</h1>\n<p>作者：${esc(w.author)}　来源：${esc(site)}</p>\n<p>${esc(w.description)}</p>\n<ol>\n` +
    chapters.map((c) => `<li><a href="#c${c.order}">${esc(c.title)}</a></li>\n`).join('') + '</ol>\n' +
    chapters.map((c) => `<h2 id="c${c.order}">${esc(c.title)}</h2>\n${paragraphs(c.content).map((p) => `<p>${esc(p)}</p>\n`).join('')}`).join('') + '</body>\n</html>\n';
  const writers = {
    txt: () => `${w.title}\n作者：${w.author}\n来源：${site}\n\n简介：\n${w.description}\n\n` + chapters.map((c) => `${c.title}\n\n${c.content}\n`).join('\n'),
    html,
    epub: () => buildEpub(b, chapters, cfg.include_picture),
  };
  return formats.map((f) => {
    const file = path.join(dir, `${base}.${f}`);
    fs.writeFileSync(file, writers[f]());
    return file;
  });
}

// ───────────────────────── download tasks ─────────────────────────

const FORMATS = ['txt', 'html', 'epub'];
const TASKS = []; // oldest first
const TASK_FIELDS = ['id', 'site', 'book_id', 'title', 'status', 'phase', 'target', 'formats', 'total_chapters',
  'completed_chapters', 'current_chapter', 'eta', 'speed', 'exported', 'error'];
const taskJson = (t) => Object.fromEntries(TASK_FIELDS.map((k) => [k, t[k]]));
const isoNow = () => new Date().toISOString().replace(/\.\d{3}Z$/, 'Z');
const etaText = (sec, s = Math.max(0, Math.ceil(sec))) => (s < 60 ? `${s}秒` : `${Math.floor(s / 60)}分${s % 60}秒`);

function createTask(site, bookId, target, formats) {
  if (!site || !bookId) fail(400, 'site and book_id are required');
  const fm = (Array.isArray(formats) ? formats : []).map((f) => str(f).toLowerCase()).filter(Boolean);
  for (const f of fm) if (!FORMATS.includes(f)) fail(400, `unsupported format: ${f}`);
  const b = findBook(site, bookId);
  const t = { id: crypto.randomBytes(6).toString('hex'), site, book_id: bookId, title: b ? b.work.title : '', status: 'queued',
    phase: 'queued', target: target || 'local', formats: [...new Set(fm)], total_chapters: 0, completed_chapters: 0,
    current_chapter: '', eta: '', speed: 0, exported: [], error: '' };
  TASKS.push(t);
  runTask(t);
  return t;
}

// Runs in the background on timers: loading_chapters → downloading → exporting → completed.
function runTask(t) {
  const step = (ms, fn) => {
    t.timer = setTimeout(() => {
      if (t.deleted) return;
      try { fn(); } catch (e) {
        Object.assign(t, { status: 'failed', phase: 'failed', error: e.message, eta: '' });
        console.log(`task ${t.id} failed: ${e.message}`);
      }
    }, Math.max(0, ms));
  };
  step(50, () => {
    Object.assign(t, { status: 'running', phase: 'loading_chapters' });
    step(Math.min(300, TASK_MS / 10), () => {
      const s = SITES.get(t.site), b = findBook(t.site, t.book_id);
      const why = !s ? '未知书源' : s.fail || (!s.capabilities.download ? '该书源不支持下载' : !b ? '未找到该书' : '');
      if (why) throw new Error(why);
      const chapters = chapterList(b);
      Object.assign(t, { phase: 'downloading', total_chapters: chapters.length });
      const per = Math.max(1, TASK_MS / Math.max(1, chapters.length));
      const started = Date.now();
      let i = 0;
      const next = () => {
        if (i >= chapters.length) return finish(b);
        const ch = chapters[i];
        if (b.work.fail_at === ch.order) throw new Error(`第${ch.order}章下载失败：源站返回 503`);
        writeCached(b, ch, chapterText(b, ch));
        i++;
        const secs = Math.max(0.001, (Date.now() - started) / 1000);
        const speed = Math.round((i / secs) * 100) / 100;
        Object.assign(t, { completed_chapters: i, current_chapter: ch.title, speed, eta: etaText((chapters.length - i) / speed) });
        step(started + (i + 1) * per - Date.now(), next);
      };
      step(per, next);
    });
  });
  const finish = (b) => {
    const done = () => Object.assign(t, { status: 'completed', phase: 'completed', eta: '' });
    if (!t.formats.length) return done();
    Object.assign(t, { phase: 'exporting', eta: '' });
    step(Math.min(200, TASK_MS / 15), () => { t.exported = exportBook(b, t.formats); done(); });
  };
}

function taskById(id) { return TASKS.find((t) => t.id === id) || fail(404, 'task not found'); }

// ───────────────────────── bookshelf ─────────────────────────

const loadShelf = () => loadJson('bookshelf.json', { next_id: 1, items: [] });
const saveShelf = (sh) => saveJson('bookshelf.json', sh);
const BOOK_META = ['site', 'book_id', 'title', 'author', 'cover_url', 'description', 'latest_chapter', 'source_url'];

function shelfItemJson(it, sh, host) {
  const o = { id: it.id, kind: it.kind, name: it.name || it.title || '', site: '', book_id: '', title: '', author: '', cover_url: '',
    description: '', latest_chapter: '', source_url: '', total_chapters: 0, cached_chapters: 0, last_read_chapter_title: '',
    last_read_at: '', implicit: !!it.implicit, child_count: 0, parent_id: it.parent_id || 0 };
  if (it.kind === 'folder') {
    o.child_count = sh.items.filter((x) => x.parent_id === it.id && !x.implicit).length;
    return o;
  }
  for (const k of [...BOOK_META, 'last_read_chapter_title', 'last_read_at']) o[k] = str(it[k]);
  const b = findBook(it.site, it.book_id);
  if (b) { // blank fields come from the catalogue
    const v = variantJson(b, host);
    for (const k of ['title', 'author', 'cover_url', 'description', 'latest_chapter']) o[k] = o[k] || v[k];
    o.source_url = o.source_url || v.url;
    o.name = o.name || o.title;
    o.total_chapters = chapterList(b).length;
  }
  const cached = cachedIds(it.site, it.book_id);
  o.cached_chapters = b ? chapterList(b).filter((c) => cached.has(safeName(c.id))).length : cached.size;
  return o;
}

// The shelf entry for a book, created (implicit or not) when missing.
function shelfBook(sh, site, bookId, implicit) {
  if (!site || !bookId) fail(400, 'site and book_id are required');
  let it = sh.items.find((x) => x.kind === 'book' && x.site === site && x.book_id === bookId);
  if (!it) sh.items.push((it = { id: sh.next_id++, kind: 'book', site, book_id: bookId, parent_id: 0, implicit, created_at: isoNow() }));
  return it;
}

function folderOf(sh, id) {
  const f = sh.items.find((x) => x.id === id);
  if (!f || f.kind !== 'folder') fail(404, 'folder not found');
  return f;
}

function fillMeta(it, body) {
  for (const k of BOOK_META) if (str(body[k])) it[k] = str(body[k]);
  it.name = it.title || it.name || '';
}

// ───────────────────────── routes ─────────────────────────

const routes = [];
const route = (method, pattern, handler) => routes.push({ method, re: new RegExp(`^${pattern}$`), handler });

route('GET', '/healthz', ({ res }) => sendText(res, 200, 'ok'));
route('GET', '/api/meta', () => ({
  all_sources: CAT.sites.map((s) => ({ key: s.key, display_name: s.display_name, tags: s.tags || [],
    capabilities: { search: !!s.capabilities.search, download: !!s.capabilities.download }, default_available: !!s.default_available })),
}));
route('POST', '/api/search', ({ body, host }) => {
  const keyword = str(body.keyword).trim();
  if (!keyword) fail(400, 'keyword is required');
  const page = intParam(body.page, 1, 1, 1e6);
  const size = intParam(body.page_size, 20, 1, 200);
  const { groups, warnings } = searchCatalogue(keyword, requestedSites(body.sites));
  const results = groups.slice((page - 1) * size, page * size).map(([key, books]) => {
    const primary = variantJson(books[0], host);
    return { key, title: primary.title, author: primary.author, description: primary.description, cover_url: primary.cover_url,
      latest_chapter: primary.latest_chapter, preferred_site: primary.site, primary,
      variants: books.map((b) => variantJson(b, host)), source_count: books.length };
  });
  return { keyword, results, warnings, ...pageInfo(page, size, groups.length) };
});

route('GET', '/api/books/detail', ({ query, host }) => {
  const b = liveBook(query.get('site'), query.get('book_id'));
  const page = intParam(query.get('chapter_page'), 1, 1, 1e6);
  const size = intParam(query.get('chapter_page_size'), 200, 1, 1000);
  const all = chapterList(b);
  const cached = cachedIds(b.site, b.id);
  const chapters = all.slice((page - 1) * size, page * size).map((c) => ({ ...c, downloaded: cached.has(safeName(c.id)) }));
  const w = b.work;
  return { book: { site: b.site, id: b.id, title: w.title, author: w.author, description: w.description, source_url: sourceUrl(b),
    cover_url: coverUrl(b, host), tags: w.tags || [], latest_chapter: latestTitle(b), chapters }, chapter_page: pageInfo(page, size, all.length) };
});

route('GET', '/api/chapter-content', ({ query }) => {
  const b = liveBook(query.get('site'), query.get('book_id'));
  const [id, title, url] = ['chapter_id', 'title', 'url'].map((k) => str(query.get(k)));
  if (!id && !title && !url) fail(400, 'chapter_id, title or url is required');
  const all = chapterList(b);
  const ch = (id && all.find((c) => c.id === id)) || (title && all.find((c) => c.title === title)) || (url && all.find((c) => c.url === url));
  if (!ch) fail(404, 'chapter not found');
  const cached = readCached(b, ch);
  if (query.get('local') === 'true') {
    if (!cached) fail(404, 'chapter not cached');
    return { chapter: { ...ch, content: cached.content, downloaded: true } };
  }
  const content = chapterText(b, ch);
  const store = !generalConfig().disable_cache;
  if (store) writeCached(b, ch, content);
  return { chapter: { ...ch, content, downloaded: store || !!cached } };
});

route('POST', '/api/download-tasks', ({ body }) => ({ task: taskJson(createTask(str(body.site), str(body.book_id), str(body.target), body.formats)) }));
route('GET', '/api/download-tasks', () => ({ tasks: TASKS.slice().reverse().map(taskJson) }));
route('GET', '/api/download-tasks/([^/]+)', ({ params }) => ({ task: taskJson(taskById(params[0])) }));
route('DELETE', '/api/download-tasks/([^/]+)', ({ params }) => {
  const t = taskById(params[0]);
  t.deleted = true;
  clearTimeout(t.timer);
  TASKS.splice(TASKS.indexOf(t), 1);
  return { ok: true };
});

route('GET', '/api/bookshelf/items', ({ query, host }) => {
  const sh = loadShelf();
  const pid = intParam(query.get('parent_id'), 0, 0, Number.MAX_SAFE_INTEGER);
  const breadcrumb = [];
  for (let id = pid; id; ) {
    const f = folderOf(sh, id);
    breadcrumb.unshift(shelfItemJson(f, sh, host));
    id = f.parent_id || 0;
  }
  const items = sh.items.filter((x) => !x.implicit && (x.parent_id || 0) === pid)
    .sort((a, b) => (a.kind === 'folder' ? 0 : 1) - (b.kind === 'folder' ? 0 : 1) || a.id - b.id);
  return { items: items.map((x) => shelfItemJson(x, sh, host)), breadcrumb };
});

route('POST', '/api/bookshelf/books', ({ body, host }) => {
  const sh = loadShelf();
  const it = shelfBook(sh, str(body.site), str(body.book_id), false);
  if (it.implicit) Object.assign(it, { implicit: false, parent_id: 0 });
  fillMeta(it, body);
  saveShelf(sh);
  return { item: shelfItemJson(it, sh, host) };
});

route('POST', '/api/bookshelf/folders', ({ body, host }) => {
  const name = str(body.name).trim();
  if (!name) fail(400, 'folder name is required');
  const sh = loadShelf();
  const pid = intParam(body.parent_id, 0, 0, Number.MAX_SAFE_INTEGER);
  if (pid) folderOf(sh, pid);
  const it = { id: sh.next_id++, kind: 'folder', name, parent_id: pid, implicit: false, created_at: isoNow() };
  sh.items.push(it);
  saveShelf(sh);
  return { item: shelfItemJson(it, sh, host) };
});

route('DELETE', '/api/bookshelf/items/(\\d+)', ({ params }) => {
  const sh = loadShelf();
  const id = Number(params[0]);
  if (!sh.items.some((x) => x.id === id)) fail(404, 'item not found');
  const doomed = new Set();
  const mark = (n) => { doomed.add(n); sh.items.filter((x) => x.parent_id === n).forEach((x) => mark(x.id)); };
  mark(id);
  // A removed book that was read stays as an implicit entry, so reading history keeps it.
  sh.items = sh.items.filter((x) => {
    if (!doomed.has(x.id)) return true;
    if (x.kind === 'book' && x.last_read_at) { Object.assign(x, { implicit: true, parent_id: 0 }); return true; }
    return false;
  });
  saveShelf(sh);
  return { ok: true };
});

route('POST', '/api/bookshelf/items/(\\d+)/cache', ({ params }) => {
  const it = loadShelf().items.find((x) => x.id === Number(params[0])) || fail(404, 'item not found');
  if (it.kind !== 'book') fail(400, 'only a book can be cached');
  return { task: taskJson(createTask(it.site, it.book_id, 'local', [])) };
});

route('POST', '/api/bookshelf/progress', ({ body }) => {
  const sh = loadShelf();
  const it = shelfBook(sh, str(body.site), str(body.book_id), true);
  fillMeta(it, body);
  Object.assign(it, { last_read_chapter_id: str(body.chapter_id), last_read_chapter_index: Number(body.chapter_index) || 0,
    last_read_chapter_title: str(body.chapter_title), last_read_at: isoNow() });
  saveShelf(sh);
  return { ok: true };
});

route('GET', '/api/bookshelf/history', ({ query, host }) => {
  const sh = loadShelf();
  const limit = intParam(query.get('limit'), 50, 1, 1000);
  const read = sh.items.filter((x) => x.kind === 'book' && x.last_read_at)
    .sort((a, b) => (a.last_read_at < b.last_read_at ? 1 : a.last_read_at > b.last_read_at ? -1 : b.id - a.id));
  return { items: read.slice(0, limit).map((x) => shelfItemJson(x, sh, host)) };
});

route('GET', '/api/general-config', () => ({ item: generalConfig() }));
route('PUT', '/api/general-config', ({ body }) => {
  checkTypes(body, CFG_DEFAULTS);
  const item = onlyKeys({ ...generalConfig(), ...body }, CFG_DEFAULTS);
  saveJson('general-config.json', item);
  return { item };
});

route('GET', '/api/site-configs', () => ({ items: CAT.sites.map(siteConfig), managed_site_key: CAT.sites.map((s) => s.key) }));
route('PUT', '/api/site-configs/([^/]+)', ({ params, body }) => {
  const s = SITES.get(params[0]) || fail(404, 'unknown site');
  checkTypes(body, siteDefaults(s));
  const all = loadJson('site-configs.json', {});
  const patch = Object.fromEntries(Object.entries(body).filter(([k]) => k in siteDefaults(s) && k !== 'key' && k !== 'display_name'));
  all[s.key] = { ...(all[s.key] || {}), ...patch };
  saveJson('site-configs.json', all);
  return { item: siteConfig(s) };
});

route('GET', '/api/version', () => ({ current: VERSION, repo: '' }));
route('POST', '/api/version/check', () => ({ current: VERSION, latest: '', name: '', html_url: '', error: '本地替身服务没有发布源，无法检查更新' }));
route('POST', '/api/sources/speedtest', ({ body }) => {
  const timeoutMs = Math.round(Number(generalConfig().timeout) * 1000) || 10000;
  const results = requestedSites(body.sites).map((key) => {
    const s = SITES.get(key);
    if (!s) return { site: key, ok: false, elapsed_ms: 0, count: 0, error: '未知书源', timed_out: false };
    if (s.fail) return { site: key, ok: false, elapsed_ms: timeoutMs, count: 0, error: s.fail, timed_out: true };
    const probe = (SITE_BOOKS.get(key)[0] || { work: { title: '的' } }).work.title;
    const t0 = process.hrtime.bigint();
    const { groups, warnings } = searchCatalogue(probe, [key]);
    const ms = Math.max(1, Math.round(Number(process.hrtime.bigint() - t0) / 1e6));
    if (warnings.length) return { site: key, ok: false, elapsed_ms: ms, count: 0, error: warnings[0].error, timed_out: false };
    return { site: key, ok: true, elapsed_ms: ms, count: groups.length, error: '', timed_out: false };
  });
  return { results };
});

route('GET', '/covers/([^/]+)/([^/]+)\\.png', ({ res, params }) => {
  if (!findBook(params[0], params[1])) fail(404, 'cover not found');
  send(res, 200, 'image/png', coverPng(params[0], params[1]), { 'Cache-Control': 'max-age=86400' });
});

async function handle(req, res) {
  const u = new URL(req.url, 'http://localhost');
  if (u.pathname !== PREFIX && !u.pathname.startsWith(PREFIX + '/')) fail(404, '404 page not found');
  const sub = u.pathname.slice(PREFIX.length) || '/';
  const matches = routes.map((r) => ({ r, m: r.re.exec(sub) })).filter((x) => x.m);
  if (!matches.length) fail(404, '404 page not found');
  const hit = matches.find((x) => x.r.method === req.method);
  if (!hit) fail(405, 'method not allowed');
  const params = hit.m.slice(1).map((p) => decodeURIComponent(p.replace(/\+/g, ' ')));
  const body = req.method === 'POST' || req.method === 'PUT' ? await readBody(req) : {};
  const host = req.headers.host || `127.0.0.1:${server.address().port}`;
  const out = hit.r.handler({ req, res, query: u.searchParams, params, body, host });
  if (out !== undefined) sendJson(res, 200, out);
}

// ───────────────────────── start ─────────────────────────

const argv = process.argv.slice(2); // web [--port N | --port=N] [--no-browser]
const portArg = argv.includes('--port') ? argv[argv.indexOf('--port') + 1] : (argv.find((a) => a.startsWith('--port=')) || '=8020').split('=')[1];
const opts = { command: argv[0], port: Number(portArg) };
if (opts.command !== 'web' || !Number.isInteger(opts.port) || opts.port < 0 || opts.port > 65535) {
  console.error('usage: libnoveldl.so web [--port N] [--no-browser]');
  process.exit(2);
}

const server = http.createServer((req, res) => {
  const t0 = Date.now();
  res.on('finish', () => console.log(`${req.method} ${req.url.split('?')[0]} ${res.statusCode} ${Date.now() - t0}ms`));
  handle(req, res).catch((e) => {
    if (!(e instanceof HttpError)) console.log(`error: ${e.stack || e}`);
    if (!res.headersSent) sendText(res, e instanceof HttpError ? e.status : 500, e instanceof HttpError ? e.message : 'internal error');
  });
});
server.on('error', (e) => { console.error(`server error: ${e.message}`); process.exit(1); });
server.listen(opts.port, '127.0.0.1', () => {
  console.log(`novel-download stand-in ${VERSION} on http://127.0.0.1:${server.address().port}${PREFIX} (root ${ROOT})`);
});

const shutdown = (why) => { console.log(`stopping: ${why}`); server.close(); process.exit(0); };
for (const ev of ['end', 'close', 'error']) process.stdin.on(ev, () => shutdown(`stdin ${ev}`));
process.stdin.resume();
process.on('SIGTERM', () => shutdown('SIGTERM'));
process.on('SIGINT', () => shutdown('SIGINT'));
