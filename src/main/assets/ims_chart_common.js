/*
 * Small chart helpers shared by the statistics pages (ims_device_count*.html, ims_device_history.html,
 * ims_monitor_history_*_new.html, ims_checkandoder_statuscount.html). The app hands each page its data
 * as a JSON string through the JAVADATA bridge (JAVADATA.getData()) and then calls loadData(); the
 * page draws what it gets as inline SVG, with no outside library.
 */
var IMS_LABEL_KEYS = ['name', 'typeName', 'deviceTypeName', 'text', 'label', 'title', 'category',
    'date', 'day', 'time', 'recTime', 'x'];
var IMS_VALUE_KEYS = ['value', 'count', 'num', 'total', 'deviceCount', 'amount', 'y', 'val',
    'originVal', 'avg', 'data'];

/** The JSON the app set on JAVADATA, parsed; null when there is none or it is not JSON. */
function imsReadData() {
    try {
        if (window.JAVADATA && JAVADATA.getData) {
            var s = JAVADATA.getData();
            if (s === null || s === undefined || s === '' || s === 'null') {
                return null;
            }
            return JSON.parse(s);
        }
    } catch (e) {
    }
    return null;
}

function imsNum(v) {
    if (v === null || v === undefined || v === '') {
        return NaN;
    }
    var n = Number(v);
    return isFinite(n) ? n : NaN;
}

function imsPick(obj, keys, wantNumber) {
    for (var i = 0; i < keys.length; i++) {
        if (obj.hasOwnProperty(keys[i])) {
            var v = obj[keys[i]];
            if (wantNumber) {
                if (!isNaN(imsNum(v))) {
                    return imsNum(v);
                }
            } else if (v !== null && v !== undefined && typeof v !== 'object') {
                return String(v);
            }
        }
    }
    if (wantNumber) {
        for (var k in obj) {
            if (obj.hasOwnProperty(k) && typeof obj[k] !== 'object' && !isNaN(imsNum(obj[k]))) {
                return imsNum(obj[k]);
            }
        }
    }
    return wantNumber ? NaN : null;
}

/**
 * Turns the shapes the server sends into {labels, values}: a list of numbers, a list of
 * [label, value] pairs, a list of objects (name and value/count keys), an object holding
 * category[] with data[] or seriesData[], or a plain {label: number} map.
 */
function imsSeries(d) {
    var labels = [], values = [];
    if (d === null || d === undefined) {
        return {labels: labels, values: values};
    }
    if (!Array.isArray(d) && typeof d === 'object') {
        var cat = d.category || d.categories || d.xData;
        var dat = d.data || d.seriesData || d.values || d.yData;
        if (Array.isArray(dat)) {
            var s = imsSeries(dat);
            if (Array.isArray(cat)) {
                for (var c = 0; c < s.values.length; c++) {
                    s.labels[c] = cat[c] !== undefined ? String(cat[c]) : s.labels[c];
                }
            }
            return s;
        }
        for (var key in d) {
            if (d.hasOwnProperty(key) && typeof d[key] !== 'object') {
                labels.push(key);
                values.push(imsNum(d[key]));
            }
        }
        return {labels: labels, values: values};
    }
    for (var i = 0; i < d.length; i++) {
        var item = d[i];
        if (Array.isArray(item)) {
            labels.push(String(item[0]));
            values.push(imsNum(item[1]));
        } else if (item !== null && typeof item === 'object') {
            var l = imsPick(item, IMS_LABEL_KEYS, false);
            labels.push(l === null ? String(i + 1) : l);
            values.push(imsPick(item, IMS_VALUE_KEYS, true));
        } else {
            labels.push(String(i + 1));
            values.push(imsNum(item));
        }
    }
    return {labels: labels, values: values};
}

function imsEsc(s) {
    return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
}

function imsFmt(n) {
    if (isNaN(n)) {
        return '--';
    }
    return Math.round(n * 100) / 100 + '';
}

var IMS_COLORS = ['#3A8EE6', '#F5A623', '#4CAF50', '#E84C3D', '#9B59B6', '#1ABC9C', '#F06292', '#795548'];

function imsEmpty(el, text) {
    el.innerHTML = '<div class="ims-empty">' + imsEsc(text || '暂无数据') + '</div>';
}

/** One bar per key of the counts the app handed over ({key: n, ...}), with its count and share of all. */
function imsKeyBars(el, keys) {
    var d = imsReadData();
    if (!d) {
        imsEmpty(el);
        return;
    }
    var s = {labels: [], values: []};
    for (var i = 0; i < keys.length; i++) {
        s.labels.push(keys[i]);
        s.values.push(isNaN(imsNum(d[keys[i]])) ? 0 : imsNum(d[keys[i]]));
    }
    imsBars(el, s, true);
}

/** One horizontal bar per entry, with its value and share of the total. */
function imsBars(el, s, showShare) {
    var max = 0, total = 0, n = 0;
    for (var i = 0; i < s.values.length; i++) {
        if (!isNaN(s.values[i])) {
            max = Math.max(max, s.values[i]);
            total += s.values[i];
            n++;
        }
    }
    if (n === 0) {
        imsEmpty(el);
        return;
    }
    var html = '';
    for (var j = 0; j < s.values.length; j++) {
        var v = s.values[j];
        var w = (isNaN(v) || max <= 0) ? 0 : Math.max(1, Math.round(v / max * 100));
        var share = (showShare && total > 0 && !isNaN(v)) ? ' (' + imsFmt(v / total * 100) + '%)' : '';
        html += '<div class="ims-row"><div class="ims-name">' + imsEsc(s.labels[j]) + '</div>'
            + '<div class="ims-track"><div class="ims-bar" style="width:' + w + '%;background:'
            + IMS_COLORS[j % IMS_COLORS.length] + '"></div></div>'
            + '<div class="ims-val">' + imsFmt(v) + share + '</div></div>';
    }
    el.innerHTML = html;
}

/** A line over the entries in order; gaps where a value is not a number. */
function imsLine(el, s) {
    var pts = [], min = Infinity, max = -Infinity;
    for (var i = 0; i < s.values.length; i++) {
        if (!isNaN(s.values[i])) {
            min = Math.min(min, s.values[i]);
            max = Math.max(max, s.values[i]);
        }
    }
    if (min === Infinity) {
        imsEmpty(el);
        return;
    }
    if (max === min) {
        max = max + 1;
        min = min - 1;
    }
    var W = Math.max(280, (el.clientWidth || window.innerWidth || 320)), H = 200;
    var L = 44, R = 10, T = 12, B = 28;
    var n = s.values.length;
    var step = n > 1 ? (W - L - R) / (n - 1) : 0;
    var path = '', pen = false, dots = '';
    for (var j = 0; j < n; j++) {
        var v = s.values[j];
        if (isNaN(v)) {
            pen = false;
            continue;
        }
        var x = L + step * j, y = T + (H - T - B) * (1 - (v - min) / (max - min));
        path += (pen ? ' L' : ' M') + x.toFixed(1) + ' ' + y.toFixed(1);
        pen = true;
        if (n <= 40) {
            dots += '<circle cx="' + x.toFixed(1) + '" cy="' + y.toFixed(1) + '" r="2.5" fill="#3A8EE6"/>';
        }
    }
    var svg = '<svg width="' + W + '" height="' + H + '" xmlns="http://www.w3.org/2000/svg">';
    for (var g = 0; g <= 4; g++) {
        var gy = T + (H - T - B) * g / 4;
        var gv = max - (max - min) * g / 4;
        svg += '<line x1="' + L + '" y1="' + gy + '" x2="' + (W - R) + '" y2="' + gy + '" stroke="#EEEEEE"/>'
            + '<text x="' + (L - 4) + '" y="' + (gy + 4) + '" font-size="10" text-anchor="end" fill="#999999">'
            + imsFmt(gv) + '</text>';
    }
    var every = Math.max(1, Math.ceil(n / 6));
    for (var t = 0; t < n; t += every) {
        svg += '<text x="' + (L + step * t).toFixed(1) + '" y="' + (H - 8) + '" font-size="10" text-anchor="middle" fill="#999999">'
            + imsEsc(s.labels[t]) + '</text>';
    }
    svg += '<path d="' + path + '" fill="none" stroke="#3A8EE6" stroke-width="2"/>' + dots + '</svg>';
    el.innerHTML = svg;
}

/** A ring showing part of total, with the percentage in the middle. */
function imsRing(el, part, total, caption) {
    var rate = (total > 0 && !isNaN(part)) ? Math.min(1, Math.max(0, part / total)) : 0;
    var r = 60, c = 2 * Math.PI * r;
    el.innerHTML = '<svg width="160" height="160" xmlns="http://www.w3.org/2000/svg">'
        + '<circle cx="80" cy="80" r="' + r + '" fill="none" stroke="#E6E6E6" stroke-width="14"/>'
        + '<circle cx="80" cy="80" r="' + r + '" fill="none" stroke="#4CAF50" stroke-width="14"'
        + ' stroke-dasharray="' + (c * rate).toFixed(2) + ' ' + c.toFixed(2) + '" transform="rotate(-90 80 80)"/>'
        + '<text x="80" y="86" font-size="22" text-anchor="middle" fill="#333333">' + (rate * 100).toFixed(2) + '%</text>'
        + '</svg><div class="ims-caption">' + imsEsc(caption || '') + '</div>';
}
