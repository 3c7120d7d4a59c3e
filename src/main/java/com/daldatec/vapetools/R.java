package com.daldatec.vapetools;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black = 0x7f020002;
        public static int vaping_icon_background = 0x7f020007;
        public static int white = 0x7f02000a;
    }
    public static final class drawable {
        private drawable() {}
        public static int github_badge = 0x7f040001;
        public static int vaping_icon_foreground = 0x7f040015;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int vaping_icon = 0x7f080000;
    }
    public static final class string {
        private string() {}
        public static int app_name = 0x7f090001;
        public static int coil_calculator_label_coil_inner_diameter = 0x7f09000c;
        public static int coil_calculator_label_coil_material = 0x7f09000d;
        public static int coil_calculator_label_coil_type = 0x7f09000e;
        public static int coil_calculator_label_leg_length = 0x7f09000f;
        public static int coil_calculator_label_ohms = 0x7f090010;
        public static int coil_calculator_label_wire_diameter = 0x7f090011;
        public static int coil_calculator_label_wraps = 0x7f090012;
        public static int coil_calculator_screen_title = 0x7f090013;
        public static int coil_type_parallel = 0x7f090014;
        public static int coil_type_quad = 0x7f090015;
        public static int coil_type_single = 0x7f090016;
        public static int coil_type_triple = 0x7f090017;
        public static int coil_type_twin = 0x7f090018;
        public static int error_liquid_invalid_input = 0x7f09001c;
        public static int error_liquid_not_enough_input = 0x7f09001d;
        public static int label_about = 0x7f090020;
        public static int label_add_nicotine = 0x7f090021;
        public static int label_additive = 0x7f090022;
        public static int label_additive_extended = 0x7f090023;
        public static int label_aroma_pg = 0x7f090024;
        public static int label_aroma_vg = 0x7f090025;
        public static int label_calculate = 0x7f090026;
        public static int label_cancel = 0x7f090027;
        public static int label_confirm = 0x7f090028;
        public static int label_current = 0x7f090029;
        public static int label_current_nicotine_strength = 0x7f09002a;
        public static int label_delete = 0x7f09002b;
        public static int label_edit_liquid = 0x7f09002c;
        public static int label_liquid_you_need = 0x7f09002d;
        public static int label_name = 0x7f09002e;
        public static int label_new_liquid = 0x7f09002f;
        public static int label_nicotine_shot = 0x7f090030;
        public static int label_nicotine_shot_strength = 0x7f090031;
        public static int label_note = 0x7f090032;
        public static int label_okay = 0x7f090033;
        public static int label_remove_nicotine = 0x7f090034;
        public static int label_resistance = 0x7f090035;
        public static int label_results = 0x7f090036;
        public static int label_save = 0x7f090037;
        public static int label_steeping_date = 0x7f090038;
        public static int label_target_aroma_percentage = 0x7f090039;
        public static int label_target_nicotine_strength = 0x7f09003a;
        public static int label_target_strength = 0x7f09003b;
        public static int label_target_total_amount = 0x7f09003c;
        public static int label_voltage = 0x7f09003d;
        public static int label_wattage = 0x7f09003e;
        public static int liquid_calculator_screen_title = 0x7f09003f;
        public static int material_kanthal_a1 = 0x7f090079;
        public static int material_ni80 = 0x7f09007a;
        public static int material_ss316l = 0x7f09007b;
        public static int nicotine_blender_error_not_enough_inputs = 0x7f09007d;
        public static int nicotine_blender_error_target_must_be_greater = 0x7f09007e;
        public static int nicotine_blender_error_target_must_be_less = 0x7f09007f;
        public static int nicotine_blender_label_decrease_nicotine = 0x7f090080;
        public static int nicotine_blender_label_increase_nicotine = 0x7f090081;
        public static int nicotine_blender_result_add = 0x7f090082;
        public static int nicotine_blender_result_remove = 0x7f090083;
        public static int nicotine_blender_screen_title = 0x7f090084;
        public static int num_aroma_volume = 0x7f090086;
        public static int num_grams = 0x7f090087;
        public static int num_nicotine_volume = 0x7f090088;
        public static int num_pg_volume = 0x7f090089;
        public static int num_vg_volume = 0x7f09008a;
        public static int ohm_calculator_screen_title = 0x7f09008b;
        public static int saved_liquids_card_aroma = 0x7f09008e;
        public static int saved_liquids_card_nicotine = 0x7f09008f;
        public static int saved_liquids_card_pg_vg = 0x7f090090;
        public static int saved_liquids_card_pg_vg_a = 0x7f090091;
        public static int saved_liquids_card_quantity = 0x7f090092;
        public static int saved_liquids_delete_description = 0x7f090093;
        public static int saved_liquids_screen_title = 0x7f090094;
        public static int saved_liquids_steeping_for_days = 0x7f090095;
        public static int signature = 0x7f090097;
        public static int unit_a = 0x7f0900a2;
        public static int unit_mg_ml = 0x7f0900a3;
        public static int unit_ml = 0x7f0900a4;
        public static int unit_mm = 0x7f0900a5;
        public static int unit_ohm = 0x7f0900a6;
        public static int unit_percentage = 0x7f0900a7;
        public static int unit_pg = 0x7f0900a8;
        public static int unit_v = 0x7f0900a9;
        public static int unit_vg = 0x7f0900aa;
        public static int unit_wattage = 0x7f0900ab;
    }
    public static final class style {
        private style() {}
        public static int Theme_VapeTools = 0x7f0a0009;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f0c0000;
        public static int data_extraction_rules = 0x7f0c0001;
        public static int file_paths = 0x7f0c0002;
    }
}
