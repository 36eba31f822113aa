#!/bin/bash
# Regenerates the placeholder drawables (PNG) and tone files (WAV) under src/main/res.
# Run from the repository root. Needs ImageMagick (convert) and sox.
set -e
D=src/main/res/drawable
R=src/main/res/raw
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf
mkdir -p "$D" "$R"

# solid <name> <size> <colour>
solid() { convert -size "$2" "xc:$3" -depth 8 -strip "$D/$1.png"; }
# label <name> <size> <colour> <word>
label() { convert -size "$2" "xc:$3" -font "$FONT" -fill white -pointsize 16 \
          -gravity center -annotate 0 "$4" -depth 8 -strip "$D/$1.png"; }

solid background 360x640 '#1A237E'
solid bg1        360x640 '#4A148C'
solid bg2        360x640 '#3E2723'
solid icon1 96x96 '#E53935'
solid icon2 96x96 '#43A047'
solid icon3 96x96 '#1E88E5'
solid icon4 96x96 '#FB8C00'
solid ic_noappicon 96x96 '#9E9E9E'
label ic_play   72x72 '#2E7D32' Play
label ic_pause  72x72 '#C62828' Pause
label ic_bell   72x72 '#8D6E00' Bell
label ic_shankh 72x72 '#00838F' Shankh
label ic_lyrics 72x72 '#6A1B9A' Lyrics
convert -size 32x32 xc:none -fill '#FF6F00' -draw 'circle 16,16 16,2' -depth 8 -strip "$D/flower.png"

# n1..n201: one hue step per picture, lightness cycling so neighbours differ too
for i in $(seq 1 201); do
  solid "n$i" 96x96 "hsl($(( (i * 360) / 201 )),80%,$(( 30 + (i % 3) * 15 ))%)"
done

# tone <name> <seconds> <frequency Hz>: 8 kHz mono 8-bit unsigned WAV
tone() { sox -n -r 8000 -c 1 -b 8 -e unsigned-integer "$R/$1.wav" synth "$2" sine "$3" vol 0.5; }
tone shankhsound       2 220
tone bell              1 1320
tone jay_shiv_omkara  15 440
tone shiv_mantra      15 330
tone maha_murtunajay 210 262
